/*
 * A settings screen whose only behaviour is the password entry's click, which hands
 * EditPwdActivity to the base class's startActivity helper; the other base hooks are left empty.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import butterknife.OnClick;

import com.velriria.baishixue.R;
import com.velriria.baishixue.base.ToolBarActivity;

public class SettingActivity extends ToolBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tvEditPwd)
    public void tvEditPwd() {
        startActivity(EditPwdActivity.class);
    }

    @Override
    public void onRightClick() {

    }
}
