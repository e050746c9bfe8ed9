/*
 * Requests a verification code by posting a phone number and a type to the server, then reports
 * the outcome with a toast. It also calls the caller's callback, but only when the parsed reply
 * says the request succeeded.
 */
package com.velriria.baishixue.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class GetVertifyCodeUtils {

    public static void getCode(Context context, String phone, String type, final IOnSuccess iOnSuccess) {
        NetUtils.post(context).url("http://www.eduapp.example/index.php/Api/yzm")
                .addParams("phone", phone)
                .addParams("type", type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("验证码发送异常");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // The server's message is shown whether or not the request succeeded.
                ToastHelper.toast(baseBean.msg);
                if (baseBean.isSuccess()) {
                    iOnSuccess.onSuccess();
                }
            }
        });
    }

    /**
     * Called only after a successful reply; nothing calls it on network errors or on replies the
     * server marks as failed.
     */
    public interface IOnSuccess {
        void onSuccess();
    }
}
