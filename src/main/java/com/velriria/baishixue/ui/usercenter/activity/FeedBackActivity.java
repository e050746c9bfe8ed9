/*
 * Sends user feedback. tvSubmit takes the text from the field and posts it along with the stored
 * login id, shows the server's message, and closes the screen on success.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FeedBackActivity extends ToolBarActivity {

    @Bind(R.id.etContent)
    EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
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

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.tvSubmit)
    public void tvSubmit() {
        // The keyboard toggle runs before the empty check, so it happens on every tap, even when
        // nothing is sent.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // uid is read from shared preferences under login_id, which ties the feedback to the
        // account logged in on this device.
        NetUtils.post(this).url("http://www.edu-platform.example/index.php/Api/feedback")
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .addParams("fee_content", content)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast; the text stays in the field for another
                // try.
                ToastHelper.toast("评论异常");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // The server message is shown whether or not the request succeeded; only success
                // closes the screen.
                ToastHelper.toast(baseBean.msg);
                if (baseBean.isSuccess()) {
                    finish();
                }
            }
        });


    }
}
