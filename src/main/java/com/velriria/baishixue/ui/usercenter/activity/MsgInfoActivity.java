/*
 * Shows one message in detail. initData posts the stored login_id and the message_id handed over
 * by MsgActivity, then fills the title, text and time views from the info object in the reply. It
 * keeps no other state and offers no other actions.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.StringUtils;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;

public class MsgInfoActivity extends ToolBarActivity {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvInfo)
    TextView tvInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        OkHttpUtils
                .post()
                .url("http://www.app-server.example/index.php/Api/message_info")
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .addParams("message_id", getIntent().getStringExtra("message_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // res is a JSON string wrapping an info object. mes_title,
                                // mes_text and mes_time must all be present, or the lookup throws
                                // and the catch shows the fallback toast.
                                JSONObject jsonObject = new JSONObject(baseBean.res).getJSONObject("info");
                                tvTitle.setText(jsonObject.getString("mes_title"));
                                tvInfo.setText(jsonObject.getString("mes_text"));
                                // the server sends seconds, Date expects milliseconds
                                tvTime.setText(StringUtils.parseDate(new Date(jsonObject.getLong("mes_time") * 1000)));
                            } else {
                                // A failed flag and a parse failure end in the same toast, while a
                                // network error shows nothing and leaves the views unchanged.
                                ToastHelper.toast("暂无消息");
                            }
                        } catch (Exception e) {
                            ToastHelper.toast("暂无消息");
                        }
                    }
                });
    }

    @Override
    public void onRightClick() {

    }


}
