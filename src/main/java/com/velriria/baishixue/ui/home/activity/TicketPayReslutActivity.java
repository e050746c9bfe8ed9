/*
 * Shows the details of one paid ticket order. initData posts the intent's or_id and hands the
 * returned info object to initInfo, which fills the text fields. It then loads a code image and
 * completes the match time from the data object.
 */
package com.velriria.baishixue.ui.home.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.StringUtils;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.OrderInfo;
import com.velriria.baishixue.utils.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 支付结果
 */
public class TicketPayReslutActivity extends ToolBarActivity {

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvOrderNo)
    TextView tvOrderNo;
    @Bind(R.id.tvOrderTime)
    TextView tvOrderTime;
    @Bind(R.id.tvBisaiTime)
    TextView tvBisaiTime;
    @Bind(R.id.tvBisaiAdd)
    TextView tvBisaiAdd;
    @Bind(R.id.tvZhanghu)
    TextView tvZhanghu;
    @Bind(R.id.tvOrderMoney)
    TextView tvOrderMoney;
    @Bind(R.id.tvPayStyle)
    TextView tvPayStyle;
    @Bind(R.id.tvMa)
    TextView tvMa;
    @Bind(R.id.ivErWeiMa)
    ImageView ivErWeiMa;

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

    /**
     * Loads the order details of the intent's "or_id" once. A failed request only shows a toast,
     * and response parse errors are swallowed.
     */
    @Override
    public void initData() {
        NetUtils.post(this)
                .url("http://www.app.example/index.php/Api/order_info")
                .addParams("or_id", getIntent().getStringExtra("or_id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("获取失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean.isSuccess()) {
                        // res is itself JSON text holding an info object for the order and a data
                        // object for the image path and the match time.
                        JSONObject jsonObject = new JSONObject(baseBean.res);
                        OrderInfo orderInfo = JSON.parseObject(jsonObject.getString("info"), OrderInfo.class);
                        // Filling the text first means the order fields still show even if reading
                        // data below throws and the error is swallowed.
                        initInfo(orderInfo);
                        String imagePath = jsonObject.getJSONObject("data").getString("icon");
                        if (!TextUtils.isEmpty(imagePath)) {
                            // icon is a path relative to the site root, so it is appended to the
                            // host before being loaded into the image view.
                            ImageLoader.loadImage(TicketPayReslutActivity.this, "http://www.app.example/" + imagePath, ivErWeiMa);
                        }
                        // bottom1 is read as seconds since the epoch and multiplied by 1000
                        // because Date takes milliseconds: 1500000000 becomes 1500000000000 ms.
                        Long bisaiTime = jsonObject.getJSONObject("data").getLong("bottom1");
                        if (bisaiTime != null) {
                            tvBisaiTime.setText("比赛时间：" + StringUtils.parseDate(new Date(bisaiTime * 1000L)));
                        }

                    } else {
                        ToastHelper.toast(baseBean.msg);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Copies order fields into labeled text views. The match time gets only its label here and is
     * completed by initData once the data object is read.
     */
    private void initInfo(OrderInfo orderInfo){
        tvOrderNo.setText("订单编号："+orderInfo.getOr_number());
        tvOrderTime.setText("下单时间："+orderInfo.getOr_time());
        tvZhanghu.setText("发起账户："+orderInfo.getAcc());
        tvOrderMoney.setText("订单金额：￥"+orderInfo.getMoney());
        // pay_type "1" picks the first payment label; any other value, null included, picks the
        // second, because the literal is the receiver of equals.
        if ("1".equals(orderInfo.getPay_type())){
            tvPayStyle.setText("支付方式：微信");
        }else{
            tvPayStyle.setText("支付方式：支付宝");
        }
        tvMa.setText(orderInfo.getCodenum());
        tvBisaiAdd.setText("比赛地点："+orderInfo.getOr_detailed());
        tvBisaiTime.setText("比赛时间：");
        tvOrderNo.setText("订单编号："+orderInfo.getOr_number());
    }

    @Override
    public void onRightClick() {

    }
}
