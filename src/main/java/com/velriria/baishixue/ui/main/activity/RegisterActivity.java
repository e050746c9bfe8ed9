/*
 * Registration screen. The user enters a phone number, requests a code for it and submits phone,
 * code, password and the current application role in a register POST. On success, role 0 is sent
 * to LoginActivity and this screen finishes. Any other role reads bus_id from the response and
 * opens an upload screen, passing that value as the "id" extra. The same role also picks the
 * reminder text that initView puts in tvContent.
 */
package com.velriria.baishixue.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.ToastHelper;
import com.jarhead.common.commonwidget.CountDown;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaiShiXueApplication;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.utils.GetVertifyCodeUtils;
import com.yinglan.keyboard.HideUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends ToolBarActivity {
    @Bind(R.id.tvGetCode)
    TextView tvGetCode;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.checkbox)
    CheckBox checkBox;
    @Bind(R.id.tvContent)
    TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        HideUtil.init(this);
        // Role 1 or 3 and role 2 get different reminders; any other role leaves tvContent's text
        // untouched.
        if (BaiShiXueApplication.getInstance().getCurrentRole() == 1 || BaiShiXueApplication.getInstance().getCurrentRole() == 3) {
            tvContent.setText("确定后请上传营业执照，身份证");
        } else if (BaiShiXueApplication.getInstance().getCurrentRole() == 2) {
            tvContent.setText("确定后请上传身份证，毕业证");
        }
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tvGetCode)
    public void tvGetCode() {
        String phone = etPhone.getText().toString();
        // The countdown starts only from onSuccess, so a request that does not succeed leaves
        // tvGetCode without a countdown.
        GetVertifyCodeUtils.getCode(this, phone, "1", new GetVertifyCodeUtils.IOnSuccess() {
            @Override
            public void onSuccess() {
                // Each success builds a new 60-second CountDown over tvGetCode, with the "%s秒"
                // pattern formatting the seconds left.
                new CountDown(tvGetCode, "%s秒", 60).start();
            }
        });
    }

    @OnClick(R.id.tvRegister)
    public void register() {
        // The agreement checkbox is checked first, so an unchecked box shows its toast even when
        // every field is empty.
        if (!checkBox.isChecked()) {
            ToastHelper.toast("请同意用户注册协议及隐私政策");
            return;
        }
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String pwd = etPwd.getText().toString();
        // Checks run in phone, code, password order, and any empty field ends the method with no
        // request sent and no message shown.
        if (TextUtils.isEmpty(phone)) {
            return;
        } else if (TextUtils.isEmpty(code)) {
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            return;
        }
        // use_type carries the current role as a decimal string; for example, role 2 is sent as
        // "2".
        NetUtils.post(this)
                .url("https://www.edu-platform.example/index.php/Api/register")
                .addParams("use_phone", phone)
                .addParams("use_type", BaiShiXueApplication.getInstance().getCurrentRole() + "")
                .addParams("use_password", pwd)
                .addParams("yzm", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("注册失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed into BaseBean. isSuccess picks the branch, and msg
                        // supplies the toast for both the role 0 path and the failure path.
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (baseBean.isSuccess()) {
                            // Role 0 goes straight to login and this activity closes. Other roles
                            // leave this screen open beneath the upload screen.
                            if (BaiShiXueApplication.getInstance().getCurrentRole() == 0) {
                                ToastHelper.toast(baseBean.msg);
                                startActivity(LoginActivity.class);
                                finish();
                            } else {
                                try {
                                    // For the other roles, res must be a JSON object holding
                                    // bus_id. A JSONException is printed, and no screen opens.
                                    JSONObject jsonObject = new JSONObject(baseBean.res);
                                    String rid = jsonObject.getString("bus_id");
                                    // Role 1 or 3 goes to UploadZizhiActivity, and every other
                                    // role reaching here goes to GeRenUploadZizhiActivity. Both
                                    // receive bus_id as "id", which UploadZizhiActivity reads in
                                    // initData.
                                    if (BaiShiXueApplication.getInstance().getCurrentRole() == 1 || BaiShiXueApplication.getInstance().getCurrentRole() == 3) {
                                        ToastHelper.toast("请上传营业执照，身份证");
                                        Intent intent = new Intent(RegisterActivity.this, UploadZizhiActivity.class);
                                        intent.putExtra("id", rid);
                                        startActivity(intent);
                                    } else {
                                        ToastHelper.toast("请上传身份证，毕业证");
                                        Intent intent = new Intent(RegisterActivity.this, GeRenUploadZizhiActivity.class);
                                        intent.putExtra("id", rid);
                                        startActivity(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            ToastHelper.toast(baseBean.msg);
                        }
                    }
                });
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Opens XieYiActivity, which fetches its HTML from the server and shows it in a WebView.
     */
    @OnClick(R.id.tvXieyi)
    public void tvXieyi() {
        startActivity(XieYiActivity.class);
    }

    @OnClick(R.id.tvZhengce)
    public void tvZhengce() {
        startActivity(ZhengceActivity.class);
    }
}
