/*
 * WeChat starts this activity with the payment result in its intent. handleIntent parses the
 * result and calls onResp, which either posts PayEvent on the default EventBus or shows a toast,
 * and then finishes the activity.
 */
package com.velriria.baishixue.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jarhead.common.commonutils.ToastHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velriria.baishixue.api.ApiConst;
import com.velriria.baishixue.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat delivers the payment result here; success goes on as PayEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ApiConst.APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery when the activity is reused.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, ApiConst.APP_ID).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is the SDK's success code; a cancellation or any other error takes the toast
        // branch.
        if (resp.errCode == 0) {
            EventBus.getDefault().post(new PayEvent());
        } else {
            ToastHelper.toast("支付失败");
        }
        finish();
    }
}
