/*
 * Fetches one grading-exam body by the "kj_id" extra and writes its picture, name, address, brief
 * and phone straight into the views from the network callback. kaojiBean is the only shared state:
 * it stays null until a reply parses, and the phone click checks it before dialling.
 */
package com.velriria.baishixue.ui.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.KaojiBean;
import com.velriria.baishixue.utils.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Grading-exam body detail.
 */
public class KaojiInfoActivity extends ToolBarActivity {
    @Bind(R.id.ivPic)
    ImageView ivPic;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvAddr)
    TextView tvAddr;
    @Bind(R.id.tvBrief)
    TextView tvBrief;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    /**
     * Assigned in onResponse before any view is filled, so it can be non-null even if a later
     * rendering step throws.
     */
    KaojiBean kaojiBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kaoji_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        showLoadingDialog("加载中...");
        // The request carries only kj_id; no user id is sent and no favourite state is read.
        NetUtils.post(this).url("http://www.images.example/index.php/Api/kaoji_show")
                .addParams("kj_id", getIntent().getStringExtra("kj_id"))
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
                                // res is a JSON object string whose "data" member is the body
                                // itself. If that member is missing, the lookup throws into the
                                // empty catch and kaojiBean stays null.
                                kaojiBean = JSON.parseObject(new JSONObject(baseBean.res).getString("data"), KaojiBean.class);
                                // kj_headpic is a path relative to the server root, so it is
                                // joined to the site prefix.
                                ImageLoader.loadImage(KaojiInfoActivity.this, "http://www.images.example/" + kaojiBean.getKj_headpic(), ivPic);
                                tvName.setText(kaojiBean.getKj_name());
                                tvAddr.setText("地址：" + kaojiBean.getKj_add());
                                tvBrief.setText(kaojiBean.getKj_brief());
                                tvPhone.setText("联系电话：" + kaojiBean.getKj_phone());
                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @OnClick(R.id.llPhone)
    public void llPhone() {
        // Dialling waits for a loaded body; before that, the click does nothing.
        if (kaojiBean != null) {
            // ACTION_DIAL opens the dialer with the number pre-filled rather than placing the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + kaojiBean.getKj_phone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onRightClick() {

    }
}
