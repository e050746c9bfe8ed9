/*
 * Loads one contest using the "bs_id" extra and the stored "login_id", then fills the page and
 * keeps the returned favourite state in cellect. initData's callback parses the reply and hands
 * off to initBiSai, which draws both the favourite toggle and the contest fields. The dial and
 * sign-up clicks read biSaiBean and do nothing until a load has set it. The favourite click reads
 * only the intent extra, and after each successful reply it flips the label and cellect.
 */
package com.velriria.baishixue.ui.home.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.StringUtils;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.BiSaiBean;
import com.velriria.baishixue.utils.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Contest detail: call, favourite (type_id "4") and sign up.
 */
public class BiSaiInfoActivity extends ToolBarActivity {
    @Bind(R.id.ivPic)
    ImageView ivPic;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvPriceOld)
    TextView tvPriceOld;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.tvAddr)
    TextView tvAddr;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.ivShoucang)
    ImageView ivShoucang;
    @Bind(R.id.tvShoucang)
    TextView tvShoucang;
    /**
     * Stays null until a successful load parses "data"; llPhone and tvBaoMing use it as their
     * loaded check.
     */
    BiSaiBean biSaiBean;
    /**
     * Holds the favourite state as a string. It is set from the reply's "cellect" member on load
     * and rewritten to "1" or "2" by each successful toggle in llShoucang.
     */
    private String cellect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bi_sai_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Strikes through the original price so it reads as the crossed-out price beside tvPrice.
        tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void initData() {
        showLoadingDialog("加载中...");
        NetUtils.post(this).url("http://www.edu-site.example/index.php/Api/bisai_show")
                .addParams("bs_id", getIntent().getStringExtra("bs_id"))
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        ToastHelper.toast("加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // The envelope's res is a JSON object whose "cellect" and "data"
                                // members feed the two fields. If either member is missing, the
                                // lookup throws into the empty catch and the views stay unfilled.
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                cellect = jsonObject.getString("cellect");
                                biSaiBean = JSON.parseObject(jsonObject.getString("data"), BiSaiBean.class);
                                // Runs inside the try, so an exception while rendering also ends
                                // in the catch, with some views already filled.
                                initBiSai();
                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    private void initBiSai() {
        // Only "0" shows the not-favourited label and icon; any other value, null included, shows
        // the favourited pair.
        if ("0".equals(cellect)) {
            tvShoucang.setText("收藏");
            ivShoucang.setImageResource(R.mipmap.shoucang);
        } else {
            tvShoucang.setText("已收藏");
            ivShoucang.setImageResource(R.mipmap.yishoucang);
        }
        // bs_pic is a path relative to the server root, so it is appended to the site prefix.
        ImageLoader.loadImage(this, "http://www.edu-site.example/" + biSaiBean.getBs_pic(), ivPic);
        tvName.setText(biSaiBean.getBs_name());
        tvPrice.setText("￥" + biSaiBean.getBs_price());
        tvPriceOld.setText("￥" + biSaiBean.getBs_original_price());
        tvAddr.setText("比赛地点：" + biSaiBean.getBs_add());
        tvPhone.setText("联系电话：" + biSaiBean.getBs_phone());
        // bs_endtime holds seconds, and multiplying by 1000 gives the milliseconds Date expects,
        // so "90" becomes 90000 ms. A null or non-numeric value makes parseLong throw into the
        // caller's catch.
        tvEndTime.setText("报名截止：" + StringUtils.parseDate1(new Date(Long.parseLong(biSaiBean.getBs_endtime()) * 1000L)));
    }

    @OnClick(R.id.llPhone)
    public void llPhone() {
        if (biSaiBean != null) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + biSaiBean.getBs_phone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @OnClick(R.id.llShoucang)
    public void llShoucang() {
        // Sends only the user id and the contest id from the intent, so it can go out before the
        // details load. The reply is read only for success, not for which way the state changed.
        NetUtils.post(this)
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .url("http://www.edu-site.example/index.php/Api/do_collection").addParams("type_id", "4").addParams("sc_id", getIntent().getStringExtra("bs_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("收藏失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (baseBean.isSuccess()) {
                            // The direction comes from the local cellect: "1" means the request
                            // just removed the favourite, and any other value means it just added
                            // one. Trace: "1", click, "2", click, "1".
                            if ("1".equals(cellect)) {
                                ToastHelper.toast("取消收藏成功");
                                tvShoucang.setText("收藏");
                                ivShoucang.setImageResource(R.mipmap.shoucang);
                                cellect = "2";
                            } else {
                                ToastHelper.toast("收藏成功");
                                tvShoucang.setText("已收藏");
                                ivShoucang.setImageResource(R.mipmap.yishoucang);
                                cellect = "1";
                            }
                        } else {
                            ToastHelper.toast(baseBean.msg);
                        }
                    }
                });
    }

    @OnClick(R.id.tvBaoMing)
    public void tvBaoMing() {
        // Skipped until the details load, because the sign-up screen is given the contest name.
        if (biSaiBean != null) {
            Intent intent = new Intent(this, BiSaiBaoMingActivity.class);
            intent.putExtra("bs_id", getIntent().getStringExtra("bs_id"));
            intent.putExtra("name", biSaiBean.getBs_name());
            startActivity(intent);
        }
    }

    @Override
    public void onRightClick() {

    }
}
