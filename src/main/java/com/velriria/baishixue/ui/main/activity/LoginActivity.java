/*
 * Logs in with phone and password; on success it records the user in SPHelper and starts
 * MainActivity in a fresh task. The "login_id" written here is the key MainActivity checks on
 * start and the one detail screens send as "uid". Registration first asks for a role through a
 * dialog and keeps it on the application object before RegisterActivity opens.
 */
package com.velriria.baishixue.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaiShiXueApplication;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.widget.RegisterRoleSelectDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class LoginActivity extends ToolBarActivity {
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etPwd)
    EditText etPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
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

    @OnClick(R.id.tvLogin)
    public void tvLogin() {
        String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a phone made of spaces still
        // goes to the server.
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastHelper.toast("请输入密码");
            return;
        }
        // Both callbacks dismiss this dialog, so it closes on every outcome of the request.
        showLoadingDialog("登录中...");
        NetUtils.post(this)
                .url("https://www.app-server.example/index.php/Api/login")
                .addParams("use_phone", phone)
                .addParams("use_password", pwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        ToastHelper.toast("登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // res is a JSON object string holding the user under "info". If
                                // "info" or its "id" is missing, getJSONObject or getString throws
                                // before anything is written, and the catch shows the failure
                                // toast.
                                JSONObject info = new JSONObject(baseBean.res).getJSONObject("info");
                                // These writes must come before MainActivity starts, because its
                                // initView treats an empty "login_id" as logged out and would send
                                // the user straight back here.
                                SPHelper.putString(LoginActivity.this, "login_id", info.getString("id"));
                                SPHelper.putString(LoginActivity.this, "user_json", info.toString());
                                // Clears any older screens (e.g. a login left under the register flow).
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                            ToastHelper.toast("登录失败");
                        }
                    }
                });
    }

    @OnClick(R.id.tvRegister)
    public void tvRegister() {
        final RegisterRoleSelectDialog dialog = new RegisterRoleSelectDialog();
        dialog.setOnSelectListener(new RegisterRoleSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int role) {
                // Dismisses the dialog first, then records the chosen role on the application
                // singleton so it outlives this dialog, then opens registration.
                dialog.dismiss();
                BaiShiXueApplication.getInstance().setCurrentRole(role);
                startActivity(RegisterActivity.class);
            }
        });
        // Shown through the platform fragment manager with an empty tag.
        dialog.show(getFragmentManager(), "");
    }

    @OnClick(R.id.tvForget)
    public void tvForget() {
        startActivity(ForgetPwdActivity.class);
    }

    @Override
    public void onRightClick() {

    }
}
