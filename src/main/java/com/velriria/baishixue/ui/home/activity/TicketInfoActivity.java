/*
 * Shows the detail page of a single ticket, identified by the pw_id intent extra. initData posts
 * pw_id and the stored login_id to the server. A successful reply fills ticketBean, commentBeans,
 * seatBeans and cellect, and initInfo then draws them. The click handlers read those same fields,
 * so before the reply arrives they do nothing or show an error toast. llShoucang sends a
 * collection request and flips cellect along with its label and icon.
 */
package com.velriria.baishixue.ui.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hedgehog.ratingbar.RatingBar;
import com.jarhead.common.commonutils.DensityUtil;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.StringUtils;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.CommentBean;
import com.velriria.baishixue.bean.SeatBean;
import com.velriria.baishixue.bean.TicketBean;
import com.velriria.baishixue.utils.ImageLoader;
import com.velriria.baishixue.utils.NavigationUtils;
import com.velriria.baishixue.widget.CircleImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TicketInfoActivity extends ToolBarActivity {

    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.ivTicket)
    ImageView ivTicket;
    @Bind(R.id.tvTicketName)
    TextView tvTicketName;
    @Bind(R.id.tvTicketPrice)
    TextView tvTicketPrice;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvJuyuanName)
    TextView tvJuyuanName;
    @Bind(R.id.tvJuyuanAdd)
    TextView tvJuyuanAdd;
    @Bind(R.id.tvPingjia)
    TextView tvPingjia;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvComment)
    TextView tvComment;
    @Bind(R.id.tvCommentTime)
    TextView tvCommentTime;
    @Bind(R.id.ratingbar)
    RatingBar ratingbar;
    @Bind(R.id.ivIcon)
    CircleImageView ivIcon;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.ivShoucang)
    ImageView ivShoucang;
    @Bind(R.id.tvShoucang)
    TextView tvShoucang;
    @Bind(R.id.tvNoPingjia)
    TextView tvNoPingjia;
    @Bind(R.id.llPinglun)
    LinearLayout llPinglun;

    /**
     * The next four fields are null until initData's response is parsed; all click handlers depend
     * on them.
     */
    List<CommentBean> commentBeans;
    List<SeatBean> seatBeans;
    TicketBean ticketBean;
    /**
     * The server's collection flag: initInfo treats "0" as not collected, and llShoucang later
     * stores "1" or "2".
     */
    private String cellect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_info;
    }

    @Override
    public void initView() {

    }

    /**
     * Called only from initData's success path; with no ticket parsed it leaves the layout
     * untouched.
     */
    private void initInfo() {
        if (ticketBean != null) {
            tvTicketName.setText(ticketBean.getPw_name());
            tvTicketPrice.setText("￥" + ticketBean.getPrice());
            // The server time is in seconds; multiplying by 1000L keeps the arithmetic in long, so
            // 2000000000 seconds becomes 2000000000000 ms instead of overflowing int.
            tvTime.setText(StringUtils.parseDate(new Date(ticketBean.getPw_time() * 1000L)));
            tvJuyuanName.setText(ticketBean.getPw_jyname());
            tvJuyuanAdd.setText(ticketBean.getPw_add());
            tvPhone.setText(ticketBean.getPw_phone());
            ImageLoader.loadImage(this, "http://www.ticketapp.example/" + ticketBean.getPw_pic(), ivTicket);

            // Only the exact string "0" shows the shoucang label and icon; any other value,
            // including null, shows the yishoucang ones.
            if ("0".equals(cellect)) {
                tvShoucang.setText("收藏");
                ivShoucang.setImageResource(R.mipmap.shoucang);
            } else {
                tvShoucang.setText("已收藏");
                ivShoucang.setImageResource(R.mipmap.yishoucang);
            }
            // Only the first comment is previewed; with none, the preview block is hidden and the
            // tvNoPingjia placeholder is shown.
            if (commentBeans == null || commentBeans.size() == 0) {
                tvNoPingjia.setVisibility(View.VISIBLE);
                llPinglun.setVisibility(View.GONE);
            } else {
                CommentBean commentBean = commentBeans.get(0);
                tvName.setText(commentBean.getUse_username());
                tvComment.setText(commentBean.getCom_content());
                tvCommentTime.setText(StringUtils.parseDate(new Date(commentBean.getCom_addtime())));
                ImageLoader.loadImage(this, "http://www.ticketapp.example/" + commentBean.getUse_headpic(), ivIcon);
                // intValue drops any fractional part of the score before it sets the star count.
                ratingbar.setStar(commentBean.getCom_score().intValue());
            }

            // pw_text_pic is a comma-separated list of relative image paths; "a.jpg,b.jpg" yields
            // two ImageViews appended to llContent in that order.
            if (!TextUtils.isEmpty(ticketBean.getPw_text_pic())) {
                String[] urls = ticketBean.getPw_text_pic().split(",");
                // All images share one full-width params object, 180dp high with a 5dp top margin,
                // converted to pixels for the current screen density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 180));
                layoutParams.topMargin = DensityUtil.dip2px(this, 5);
                for (String url : urls) {
                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.loadImage(this, "http://www.ticketapp.example/" + url, imageView);
                    llContent.addView(imageView);
                }
            }
            tvContent.setText(ticketBean.getPw_text());
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        Log.e("@@@@", getIntent().getStringExtra("pw_id") + "\n" + SPHelper.getString(this, "login_id"));
        NetUtils.post(this).url("http://www.ticketapp.example/index.php/Api/ticket_show")
                .addParams("pw_id", getIntent().getStringExtra("pw_id"))
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("获取详情失败！");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // BaseBean carries the success flag, the message and a res string that holds a
                    // second JSON document.
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean.isSuccess()) {

                        // res holds a nested JSON string. getString throws if any of "data",
                        // "comment", "seat" or "cellect" is absent. The catch below then ends the
                        // callback, so initInfo is not reached and the failure is shown.
                        JSONObject jsonObject = new JSONObject(baseBean.res);

                        // All four fields are assigned before initInfo runs, so it sees a complete
                        // set from one response.
                        ticketBean = JSON.parseObject(jsonObject.getString("data"), TicketBean.class);
                        commentBeans = JSON.parseArray(jsonObject.getString("comment"), CommentBean.class);
                        seatBeans = JSON.parseArray(jsonObject.getString("seat"), SeatBean.class);
                        cellect = jsonObject.getString("cellect");

                        initInfo();

                    } else {
                        // A reply the server marks as failed shows its own message, and the page
                        // stays unfilled.
                        ToastHelper.toast(baseBean.msg);
                    }
                } catch (Exception e) {
                    // Also catches fastjson parse errors and a null BaseBean from an empty body,
                    // so any of these ends in the same toast.
                    ToastHelper.toast("获取详情失败！");
                }
            }
        });
    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.ibNavigation)
    public void llDizhi() {
        // details may not be loaded yet
        if (ticketBean == null) {
            return;
        }
        // Hands coordinates and address to NavigationUtils, longitude first, then latitude.
        NavigationUtils.navigateion(this, ticketBean.getPw_lon(), ticketBean.getPw_lat(), ticketBean.getPw_add());
    }

    @OnClick(R.id.ivPhone)
    public void ivPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still confirms
        // the call.
        if (ticketBean != null && !TextUtils.isEmpty(ticketBean.getPw_phone())) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ticketBean.getPw_phone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tvAllComment)
    public void tvAllComment() {
        // Nothing happens when there are no comments; otherwise the full list is passed on as an
        // extra.
        if (commentBeans != null && commentBeans.size() != 0) {
            Intent intent = new Intent(this, AllTicketCommentListActivity.class);
            // The cast depends on the list object returned by parseArray being Serializable at
            // runtime.
            intent.putExtra("comments", (Serializable) commentBeans);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tvBuy)
    public void tvBuy() {
        // Buying needs both the ticket and at least one seat, and both are passed to
        // BuyTicketActivity.
        if (seatBeans == null || seatBeans.size() == 0 || ticketBean == null) {
            ToastHelper.toast("信息有误");
        } else {
            Intent intent = new Intent(this, BuyTicketActivity.class);
            intent.putExtra("seat", (Serializable) seatBeans);
            intent.putExtra("ticketBean", ticketBean);
            startActivity(intent);
        }
    }

    @OnClick(R.id.llShoucang)
    public void llShoucang() {
        // The request is the same whether the item is collected or not; only the local state below
        // decides which way the label and icon change.
        NetUtils.post(this)
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .url("http://www.ticketapp.example/index.php/Api/do_collection")
                .addParams("type_id", "3")
                .addParams("sc_id", getIntent().getStringExtra("pw_id")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("收藏失败");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (baseBean.isSuccess()) {
                    // Only "1" counts as collected here. From an initial "0", the first success
                    // sets "1" and the next sets "2".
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
                    // On a reported failure, cellect, the label and the icon are left unchanged.
                    ToastHelper.toast(baseBean.msg);
                }
            }
        });
    }
}
