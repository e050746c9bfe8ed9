/*
 * Shows the details of a paid order. It posts the or_id from the Intent to the order_info endpoint
 * and fills the views from the reply's info and data objects. initInfo sets the fields taken from
 * the parsed OrderInfo; onResponse then sets the title, icon and event time. Type "1" orders hide
 * the ticket row, while other types hide the standalone amount view. A network error or any
 * parsing exception shows the same toast, and an unsuccessful reply shows the server's msg.
 */
package com.velriria.baishixue.ui.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.OrderInfo;
import com.velriria.baishixue.utils.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Description: 支付完成
 */


public class PayReslutActivity extends ToolBarActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvOrderNo)
    TextView tvOrderNo;
    @Bind(R.id.tvOrderTime)
    TextView tvOrderTime;
    @Bind(R.id.tvBisaiAdd)
    TextView tvBisaiAdd;
    @Bind(R.id.tvBisaiTime)
    TextView tvBisaiTime;
    @Bind(R.id.tvZhanghu)
    TextView tvZhanghu;
    @Bind(R.id.tvOrderMoney)
    TextView tvOrderMoney;
    @Bind(R.id.tvPayStyle)
    TextView tvPayStyle;
    @Bind(R.id.mZhuangtai)
    TextView mZhuangtai;
    @Bind(R.id.tvMa)
    TextView tvMa;
    @Bind(R.id.ivErWeiMa)
    ImageView ivErWeiMa;
    @Bind(R.id.tvTicketName)
    TextView tvTicketName;
    @Bind(R.id.tvTicketPrice)
    TextView tvTicketPrice;
    @Bind(R.id.ivTicket)
    ImageView ivTicket;
    @Bind(R.id.llPiaowuTitle)
    LinearLayout llPiaowu;
    @Bind(R.id.tvMoney)
    TextView tvMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_reslut;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The request's only parameter is or_id, read from the launching Intent.
        NetUtils.post(this)
                .url("http://www.learnhub.example/index.php/Api/order_info")
                .addParams("or_id", getIntent().getStringExtra("or_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("获取失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean bean = JSON.parseObject(response, BaseBean.class);
                            if (bean.isSuccess()) {
                                // bean.res holds two objects: info, which is parsed into OrderInfo
                                // and also read raw below, and data, which supplies the place,
                                // time, icon path and title.
                                JSONObject jsonObject = new JSONObject(bean.res);
                                OrderInfo info = JSON.parseObject(jsonObject.getString("info"), OrderInfo.class);
                                // This runs before the time is read below. As a result, the bare
                                // label that initInfo writes into tvBisaiTime is replaced by one
                                // carrying the time when or_type is "1" or "2".
                                initInfo(info, jsonObject.getJSONObject("data").getString("bottom2"));
                                String img = jsonObject.getJSONObject("data").getString("icon");
                                if (!TextUtils.isEmpty(img)) {
                                    // The icon is a relative path joined to the site root; an
                                    // empty path leaves ivTicket unchanged.
                                    ImageLoader.loadImage(PayReslutActivity.this, "http://www.learnhub.example/" + img, ivTicket);
                                }
                                String time = jsonObject.getJSONObject("data").getString("bottom1");
                                String state = jsonObject.getJSONObject("info").getString("or_state");
                                String type = jsonObject.getJSONObject("info").getString("or_type");

                                tvName.setText(jsonObject.getJSONObject("info").getString("or_detailed"));

                                tvTicketName.setText(jsonObject.getJSONObject("data").getString("title"));


                                // For or_type values other than "1" or "2", tvBisaiTime keeps the
                                // bare label that initInfo set.
                                if (time != null) {
                                    if (type.equals("2")) {
                                        tvBisaiTime.setText("演出时间：" + time);
                                    } else if (type.equals("1")) {
                                        tvBisaiTime.setText("比赛时间：" + time);
                                    }
                                }

                            } else
                                ToastHelper.toast(bean.msg);
                        } catch (Exception e) {
                            ToastHelper.toast("获取失败");
                        }
                    }
                });

    }

    /**
     * add is the data object's bottom2 field, shown after the place label. Codes are compared as
     * strings: pay_type "1" means WeChat and anything else Alipay, and or_state "1" means paid and
     * anything else unpaid, including null.
     */
    private void initInfo(OrderInfo info, String add) {


        tvOrderNo.setText("订单编号：" + info.getOr_number());

        tvOrderTime.setText("下单时间：" + info.getOr_time());
        tvZhanghu.setText("发起账户：" + info.getAcc());
        tvOrderMoney.setText("订单金额：￥" + info.getMoney());
        tvMoney.setText("￥" + info.getMoney());

        if ("1".equals(info.getPay_type()))
            tvPayStyle.setText("支付方式：微信");
        else
            tvPayStyle.setText("支付方式：支付宝");

        if ("1".equals(info.getOr_state()))
            mZhuangtai.setText("订单状态：已支付");
        else
            mZhuangtai.setText("订单状态：未支付");

        // Type "1" hides the ticket row. Other types fill the ticket price and hide tvMoney
        // instead, so the amount appears in one place or the other.
        if ("1".equals(info.getOr_type())) {
            tvBisaiAdd.setText("比赛地点：" + add);
            tvBisaiTime.setText("比赛时间：");
            llPiaowu.setVisibility(View.GONE);
        } else {
            tvBisaiAdd.setText("演出地点：" + add);
            tvBisaiTime.setText("演出时间：");
            tvTicketPrice.setText("￥"+info.getMoney());
            tvMoney.setVisibility(View.GONE);
        }


        tvMa.setText(info.getCodenum());

        tvOrderNo.setText("订单编号：" + info.getOr_number());

    }

    @Override
    public void onRightClick() {

    }


}
