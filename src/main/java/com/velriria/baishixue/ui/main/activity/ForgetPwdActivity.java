/*
 * Resets a forgotten password in two steps. tvGetCode sends the typed phone number to
 * GetVertifyCodeUtils and, on success, turns the code button into a 60-second countdown. register
 * then posts the phone, new password and received code to the forget_pwd endpoint. A successful
 * reply opens LoginActivity and closes this screen. View fields are filled by the generated binder
 * before either click handler can run.
 */
package com.velriria.baishixue.ui.main.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.ToastHelper;
import com.jarhead.common.commonwidget.CountDown;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.utils.GetVertifyCodeUtils;
import com.yinglan.keyboard.HideUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPwdActivity extends ToolBarActivity {

  @Override
  public int getLayoutId() {
    // The register layout is reused, so it must contain every id bound below.
    return R.layout.activity_register;
  }

  @Override
  public void initPresenter() {

  }

  @Override
  public void initView() {
    HideUtil.init(this);
  }

  @Override
  public void initData() {

  }

  @Override
  public void onRightClick() {

  }

  @OnClick(R.id.tvGetCode) public void tvGetCode() {
    final String phone = etPhone.getText().toString();
    // The "2" is passed as the request type, and the callback only fires when the code request
    // succeeds.
    GetVertifyCodeUtils.getCode(this, phone, "2", new GetVertifyCodeUtils.IOnSuccess() {
      @Override public void onSuccess() {
        // The label format fills in the remaining seconds, counting down from 60.
        new CountDown(tvGetCode, "%s秒", 60).start();
      }
    });
  }

  @Bind(R.id.tvGetCode) TextView tvGetCode;
  @Bind(R.id.etPhone) EditText etPhone;
  @Bind(R.id.etCode) EditText etCode;
  @Bind(R.id.etPwd) EditText etPwd;

  /**
   * The field values are sent as typed, with no local check for empty input.
   */
  @OnClick(R.id.tvRegister) public void register() {
    String phone = etPhone.getText().toString();
    String code = etCode.getText().toString();
    String pwd = etPwd.getText().toString();

    NetUtils
        .post(this)
        .url("https://www.learning.example/index.php/Api/forget_pwd")
        .addParams("phone", phone)
        .addParams("pwd", pwd)
        .addParams("yzm", code)
        .build()
        .execute(new StringCallback() {
          // A transport failure shows a fixed message and leaves the user on this screen.
          @Override public void onError(Call call, Exception e, int id) {
            ToastHelper.toast("找回失败");
          }

          @Override public void onResponse(String response, int id) {
            // The server's msg is shown whether or not the reset worked.
            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
            ToastHelper.toast(baseBean.msg);
            if (baseBean.isSuccess()) {
              startActivity(LoginActivity.class);
              // Finishing after starting LoginActivity means Back does not return to the reset
              // form.
              finish();
            }
          }
        });
  }
}
