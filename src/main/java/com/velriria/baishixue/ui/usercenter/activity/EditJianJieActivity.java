/*
 * Edits a text passed in as the "content" extra. On save, it posts the current text as a
 * JianJieEvent on the default EventBus and closes the screen.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.velriria.baishixue.R;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.event.JianJieEvent;

import org.greenrobot.eventbus.EventBus;

public class EditJianJieActivity extends ToolBarActivity {


    @Bind(R.id.etJianjie)
    EditText etJianjie;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_jian_jie;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        etJianjie.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.tvSave)
    public void tvSave() {
        // The text is posted as typed, with no check, so an empty or unchanged text is sent too.
        EventBus.getDefault().post(new JianJieEvent(etJianjie.getText().toString()));

        finish();
    }
}
