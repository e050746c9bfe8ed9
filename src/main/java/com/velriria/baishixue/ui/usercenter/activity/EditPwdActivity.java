/*
 * Sends the current password and the new password, entered twice, with the stored login id to the
 * change_pwd endpoint. The server's message is shown on any parsed reply, and the screen closes
 * only when the server reports success.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.text.TextUtils;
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

public class EditPwdActivity extends ToolBarActivity {


    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.etNewPwd)
    EditText etNewPwd;
    @Bind(R.id.etNewPwdR)
    EditText etNewPwdR;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_pwd;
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


    @OnClick(R.id.tvRegister)
    public void tvRegister() {
        String pwd = etPwd.getText().toString();
        String newpwd = etNewPwd.getText().toString();
        String newpwdr = etNewPwdR.getText().toString();

        // If any field is empty, the method returns without a request or message. The two new
        // entries are not compared here; both are sent, as new_pwd and new_pwds.
        if (TextUtils.isEmpty(newpwd)
                || TextUtils.isEmpty(newpwdr)
                || TextUtils.isEmpty(pwd)
                ) {
            return;
        }


        // uid comes from the "login_id" value saved in shared preferences.
        NetUtils.post(this).url("https://www.edu-portal.example/index.php/Api/change_pwd")
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .addParams("pwd", pwd)
                .addParams("new_pwd", newpwd)
                .addParams("new_pwds", newpwdr)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network-level failure; server-side rejections arrive in onResponse instead.
                ToastHelper.toast("设置失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply's msg is shown for both success and failure; only success closes the
                // screen.
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                ToastHelper.toast(baseBean.msg);
                if (baseBean.isSuccess()) {
                    finish();
                }
            }
        });

    }
}
