/*
 * Lets the user pay for one item by WeChat or Alipay. initData reads the amount, item id and name
 * from the launching Intent and shows them. Two checkboxes act as one exclusive choice, recorded
 * in payStyle, and pay() asks for confirmation before payOrder() asks the server to create the
 * order. The reply supplies or_id and the payment parameters, which go to wxPay or zfbPay.
 * Alipay's outcome returns through mHandler and WeChat's as a PayEvent on the EventBus; both
 * success paths open PayReslutActivity with or_id and close this screen.
 */
package com.velriria.baishixue.ui.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.adorkable.iosdialog.AlertDialog;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.jarhead.common.commonutils.pay.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.ApiConst;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.event.PayEvent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 填写订单
 */


public class PayOrderActivity extends ToolBarActivity {
    @Bind(R.id.tvPay)
    TextView tvPay;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.cbWeiXin)
    CheckBox cbWeiXin;
    @Bind(R.id.cbZhifubao)
    CheckBox cbZhifubao;

    /**
     * Item id from the Intent, sent as module_id when the order is created.
     */
    String id;
    /**
     * Stays 0 until a box is ticked, then becomes 1 for cbWeiXin or 2 for cbZhifubao. It is not
     * reset when a box is unticked, so pay() checks the boxes themselves rather than this value.
     */
    int payStyle = 0;
    /**
     * Order id from the server's reply, kept so that whichever payment callback fires later can
     * pass it to the result screen.
     */
    String or_id;

    String money;
    String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Pairs with the unregister call in onDestroy; onEvent receives PayEvent only while this
        // registration is active.
        EventBus.getDefault().register(this);

        // Ticking one box unticks the other, so at most one stays checked. Example: ticking
        // cbWeiXin sets payStyle to 1 and unchecks cbZhifubao, whose listener then sees b as false
        // and leaves payStyle at 1.
        cbZhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cbWeiXin.setChecked(false);
                    payStyle = 2;
                }
            }
        });

        cbWeiXin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cbZhifubao.setChecked(false);
                    payStyle = 1;
                }
            }
        });

    }

    @Override
    public void initData() {
        // All three extras are read as strings; money is shown as-is after the currency sign and
        // is never parsed.
        money = getIntent().getStringExtra("money");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        tvName.setText(name);
        tvMoney.setText("￥" + money);
        tvPay.setText("确认支付￥" + money);
    }


    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.tvPay)
    public void pay() {
        // A ticked box can be unticked by tapping it again, so the choice is checked here on the
        // boxes rather than through payStyle.
        if (!cbWeiXin.isChecked() && !cbZhifubao.isChecked()) {
            ToastHelper.toast("请选择支付方式");
            return;
        }
        // Nothing is sent until the user confirms; only the positive button leads on to payOrder.
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setPositiveButton("继续购买", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payOrder();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setTitle("购买成功后不可退款？")
                .show();
    }

    private void payOrder() {
        // Sends the chosen payStyle, the item id as module_id and the logged-in user's id read
        // from SPHelper under "login_id", with type fixed to "1".
        NetUtils.post(this)
                .url("https://www.learnhub.example/index.php/Api/do_pay")
                .addParams("type", "1")
                .addParams("pay_type", payStyle + "")
                .addParams("module_id", id)
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("支付失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean bean = JSON.parseObject(response, BaseBean.class);
                            if (bean.isSuccess()) {
                                // bean.res is a JSON string holding or_id and a pay field. or_id
                                // is stored before payment starts so the later callbacks can use
                                // it.
                                or_id = new JSONObject(bean.res).getString("or_id");
                                if (TextUtils.isEmpty(or_id)) {
                                    ToastHelper.toast("无效的订单");
                                } else {
                                    // Any payStyle other than 1 takes the Alipay path; pay() has
                                    // already made sure one box is ticked.
                                    if (payStyle == 1) {
                                        wxPay(bean.res);
                                    } else
                                        zfbPay(bean.res);
                                }
                            } else
                                ToastHelper.toast(bean.msg);
                        } catch (Exception e) {
                            // JSON errors thrown here, or passed up from wxPay and zfbPay, end in
                            // this catch and are only logged.
                            Log.e("XXX", "ss");
                        }
                    }
                });
    }


    private void zfbPay(String res) throws JSONException {

        // For Alipay, the pay field is an order string that is handed straight to PayTask.
        final String pay = new JSONObject(res).getString("pay");

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the payment UI returns, so it runs on its own thread.
                // Its result string is posted to mHandler with what set to 0, so it is handled on
                // the main thread.
                PayTask alipay = new PayTask(PayOrderActivity.this);
                String result = alipay.pay(pay, true);

                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    private void wxPay(String res) throws JSONException {

        // For WeChat, the pay field is itself a JSON string, so it is parsed a second time to read
        // the request fields.
        JSONObject objs = new JSONObject(res);
        String pay = objs.getString("pay");
        JSONObject json = new JSONObject(pay);
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, json.getString("appid"));
        msgApi.registerApp(ApiConst.APP_ID);

        // Each PayReq field is copied by key from that JSON. A missing key throws JSONException,
        // which ends in payOrder's catch.
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.packageValue = json.getString("package");
        req.sign = json.getString("sign");

        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        msgApi.sendReq(req);
    }


    /**
     * Handles the Alipay result on the main thread; what 0, posted by zfbPay, is the only case
     * handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // PayResult splits the raw result string into a status and a result text; only
                    // the status decides which branch runs below.
                    PayResult payResult = new PayResult((String) msg.obj);

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastHelper.toast("支付成功");
                        // The success steps match onEvent: open the result screen with the stored
                        // or_id, then finish this one.
                        Intent intent = new Intent(PayOrderActivity.this, PayReslutActivity.class);
                        intent.putExtra("or_id", or_id);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastHelper.toast("支付失败");
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误

                        }
                    }
                    break;
            }
        }

        ;
    };


    /**
     * Handles WeChat completion, delivered on the main thread. The event's content is not read, so
     * any PayEvent received counts as success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        ToastHelper.toast("支付成功");
        Intent intent = new Intent(PayOrderActivity.this, PayReslutActivity.class);
        intent.putExtra("or_id", or_id);
        startActivity(intent);
        finish();
    }


    /**
     * Tapping the row ticks its checkbox, which fires the listener set in initView; that listener
     * unticks the other box and sets payStyle.
     */
    @OnClick(R.id.llZhifubao)
    public void llZhifubao() {
        cbZhifubao.setChecked(true);
    }

    @OnClick(R.id.llWeixin)
    public void llWeixin() {
        cbWeiXin.setChecked(true);
    }

    /**
     * Unregistering here stops EventBus from delivering PayEvent to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
