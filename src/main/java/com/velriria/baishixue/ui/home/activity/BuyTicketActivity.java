/*
 * Lets the user pick a seat for a ticket passed in by intent, choose a quantity and a payment
 * method, then creates an order on the server and hands payment to WeChat Pay or Alipay. initData
 * fills the header and the seat grid. Seat taps, add and del keep count and money in step, and the
 * two check boxes set payStyle. tvSubmit asks for confirmation, and payOrder posts the order and
 * stores or_id. The result then comes back either as an mHandler message from the Alipay thread or
 * as a PayEvent through EventBus, and both paths open PayReslutActivity with or_id and finish.
 */
package com.velriria.baishixue.ui.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.StringUtils;
import com.jarhead.common.commonutils.ToastHelper;
import com.jarhead.common.commonutils.pay.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.TicketSeatAdapter;
import com.velriria.baishixue.api.ApiConst;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.SeatBean;
import com.velriria.baishixue.bean.TicketBean;
import com.velriria.baishixue.event.PayEvent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyTicketActivity extends ToolBarActivity {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvTicketName)
    TextView tvTicketName;
    @Bind(R.id.tvTicketTime)
    TextView tvTicketTime;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tvNum)
    TextView tvNum;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.cbWeiXin)
    CheckBox cbWeiXin;
    @Bind(R.id.cbZhifubao)
    CheckBox cbZhifubao;
    TicketSeatAdapter ticketSeatAdapter;
    /**
     * Seat list from the intent, also handed to ticketSeatAdapter. The click handler changes the
     * select flags on these objects and then calls notifyDataSetChanged to redraw the grid.
     */
    List<SeatBean> seatBeans;
    /**
     * Null until a seat is tapped. add and tvSubmit do nothing while it is null, and its price
     * drives money.
     */
    SeatBean currentSeatBean;
    TicketBean ticketBean;
    // 0 = none selected, 1 = WeChat Pay, 2 = Alipay
    int payStyle = 0;
    /**
     * Total shown in tvMoney. It is always recomputed from the current seat price times count,
     * never adjusted step by step.
     */
    float money = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_ticket;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onEvent can receive a PayEvent for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        // Checking either box unchecks the other, which keeps the two mutually exclusive. Setting
        // the other box to false fires its listener with b false, which does nothing, so the
        // listeners cannot loop. Unchecking a box leaves payStyle at its last value; tvSubmit
        // looks at the boxes themselves, not at payStyle.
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
        // A missing ticketBean extra makes the next line throw, and a missing seat extra makes the
        // seat click loop fail on seatBeans.size().
        ticketBean = (TicketBean) getIntent().getSerializableExtra("ticketBean");
        seatBeans = (List<SeatBean>) getIntent().getSerializableExtra("seat");
        tvTitle.setText(ticketBean.getPw_jyname());
        tvTicketName.setText(ticketBean.getPw_name());
        // pw_time is treated as seconds and multiplied by 1000L to give the milliseconds Date
        // expects, for example 90 s becomes 90,000 ms. The long literal makes the product a long
        // even if the getter returns an int.
        tvTicketTime.setText(StringUtils.parseDate(new Date(ticketBean.getPw_time() * 1000L)));

        // Seats are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ticketSeatAdapter = new TicketSeatAdapter(this, seatBeans);
        recyclerView.setAdapter(ticketSeatAdapter);
        ticketSeatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the tapped position is marked selected and every other seat is
                // cleared, so exactly one seat carries the flag after each tap.
                for (int i = 0; i < seatBeans.size(); i++) {
                    SeatBean seatBean = seatBeans.get(i);
                    if (position == i) {
                        currentSeatBean = seatBean;
                        seatBean.setSelect(true);
                    } else {
                        seatBean.setSelect(false);
                    }
                }
                // Choosing a seat resets the quantity to 1 and the total to that seat's price. For
                // example, tapping a 30.0 seat after picking 3 of another seat sets count to 1 and
                // money to 30.0.
                count = 1;
                tvNum.setText("1");
                money = currentSeatBean.getSeat_price();
                tvMoney.setText(StringUtils.getMoney(money + "") + "元");
                // A full refresh is used because two items change on each tap: the new selection
                // and the previous one.
                ticketSeatAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Ticket quantity, starting at 1. Only add raises it, only del lowers it and never below 1,
     * and a seat tap resets it.
     */
    int count = 1;

    @OnClick(R.id.ibAdd)
    public void add() {
        if (currentSeatBean == null) {
            return;
        }
        // For a seat price of 25.5, going from 2 to 3 tickets sets money to 76.5.
        count++;
        tvNum.setText(count + "");
        money = count * currentSeatBean.getSeat_price();
        tvMoney.setText(StringUtils.getMoney(money + "") + "元");
    }

    @OnClick(R.id.ibDel)
    public void del() {
        // The floor of 1 stops the quantity at one ticket. currentSeatBean cannot be null once
        // count is above 1, because add, the only way to raise count, returns early when no seat
        // is chosen.
        if (count != 1) {
            count--;
            money = count * currentSeatBean.getSeat_price();
            tvMoney.setText(StringUtils.getMoney(money + "") + "元");
            tvNum.setText(count + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        ToastHelper.toast("支付成功");
        Intent intent = new Intent(BuyTicketActivity.this, PayReslutActivity.class);
        intent.putExtra("or_id", or_id);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so EventBus stops holding this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.llWeixin)
    public void llWeixin() {
        // Tapping the whole row checks the box, which runs its change listener to clear the other
        // box and set payStyle.
        cbWeiXin.setChecked(true);
    }

    @OnClick(R.id.llZhifubao)
    public void llZhifubao() {
        cbZhifubao.setChecked(true);
    }

    @OnClick(R.id.tvSubmit)
    public void tvSubmit() {
        // Without a checked payment box and a chosen seat, the tap does nothing and shows no
        // message. payOrder runs only from the dialog's positive button.
        if ((cbWeiXin.isChecked() || cbZhifubao.isChecked()) && currentSeatBean != null) {
            new AlertDialog(this).builder().setTitle("提示")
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
                    }).setTitle("购买成功后不可退款？").show();
        }

    }

    /**
     * Creates the order. It sends type 2, pay_type as payStyle, num as count, the ticket id, the
     * seat id and the saved login_id. On success the res string must contain an or_id and, under
     * pay, the provider's payment data.
     */
    private void payOrder() {
        NetUtils.post(this)
                .url("https://www.campus-app.example/index.php/Api/do_pay")
                .addParams("type","2")
                .addParams("pay_type", payStyle + "")
                .addParams("module_id", ticketBean.getPw_id())
                .addParams("num", count + "")
                .addParams("seat_id", currentSeatBean.getSeat_id())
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
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                // or_id is kept in a field because the payment result arrives
                                // later, in mHandler or onEvent, and both pass it on to
                                // PayReslutActivity.
                                or_id = jsonObject.getString("or_id");
                                if (TextUtils.isEmpty(or_id)) {
                                    ToastHelper.toast("无效的订单");
                                    return;
                                }
                                // Any payStyle other than 1, including 0, takes the Alipay path.
                                if (payStyle == 1) {
                                    wxPay(baseBean.res);
                                } else {
                                    zfbPay(baseBean.res);
                                }

                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                            Log.e("XXX", "ss");
                        }


                    }
                });
    }

    String or_id;
    /**
     * Created as an activity field on the main thread, so handleMessage runs there and may update
     * views and start activities. zfbPay's worker thread sends its result here with what set to 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {


                    // PayResult wraps the raw string returned by PayTask.pay, and only its
                    // resultStatus decides which branch runs.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastHelper.toast("支付成功");
                        // Same success path as onEvent, using the or_id saved by payOrder.
                        Intent intent = new Intent(BuyTicketActivity.this, PayReslutActivity.class);
                        intent.putExtra("or_id", or_id);
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果还在等待支付结果确认
                        ToastHelper.toast("支付失败");
                        if (TextUtils.equals(resultStatus, "8000")) {

                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    private void zfbPay(String msg) throws JSONException {

        // pay is read before the thread starts and captured as final so the worker can use it. A
        // missing key throws JSONException back into payOrder's catch.
        final String pay = new JSONObject(msg).getString("pay");

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until Alipay finishes, so it runs on its own thread rather
                // than the main one. The second argument, true, asks the SDK to show its loading
                // indicator.
                PayTask alipay = new PayTask(BuyTicketActivity.this);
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

    private void wxPay(String msg) throws JSONException {
        // The pay field is itself a JSON string, so it is parsed a second time to reach the WeChat
        // order fields.
        msg = new JSONObject(msg).getString("pay");
        JSONObject jsonObject = new JSONObject(msg);

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this,
                jsonObject.getString("appid"));
        iwxapi.registerApp(ApiConst.APP_ID);
        // Each PayReq field is copied from the matching lowercase key, and any missing key throws
        // before sendReq. The method returns once the request is handed off; nothing here waits
        // for the outcome.
        final PayReq payReq = new PayReq();
        payReq.appId = jsonObject.getString("appid");
        payReq.partnerId = jsonObject.getString("partnerid");
        payReq.prepayId = jsonObject.getString("prepayid");
        payReq.nonceStr = jsonObject.getString("noncestr");
        payReq.timeStamp = jsonObject.getString("timestamp");
        payReq.packageValue = jsonObject.getString("package");
        payReq.sign = jsonObject.getString("sign");
        iwxapi.sendReq(payReq);
    }
}
