/*
 * Picks and uploads a single qualification image. initView shows the existing image from the
 * intent's relative path and changes the caption for user type 2. Tapping the image opens a
 * one-image picker; its result is stored in filePath and previewed. tvUpload sends that file and,
 * on success, keeps the returned server path and posts it in a ZiZhiEvent. The screen stays open
 * until llBack finishes it.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jarhead.common.base.BaseActivity;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaiShiXueApplication;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.event.ZiZhiEvent;
import com.velriria.baishixue.utils.ImageLoader;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditZizhiActivity extends BaseActivity {
    @Bind(R.id.image)
    ImageView imageView;
    /**
     * Local path of the picked image; while it is empty, tvUpload returns without sending
     * anything.
     */
    String filePath;
    String id;
    @Override
    protected void initToobar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_zizhi2;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // path holds a relative server path; it is shown with the site prefix added, and a
        // successful upload replaces it.
        path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            ImageLoader.loadImage(this, "http://www.edu-platform.example/" + path, imageView);
        }
        if ("2".equals(BaiShiXueApplication.getInstance().getUserBean().getUse_type())) {
            tvZhizhao.setText("证件照");
        }
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
    }


    @OnClick(R.id.image)
    public void select() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                /**是否记住上次选中记录*/
                .rememberSelected(false)
                .btnBgColor(Color.TRANSPARENT)

                /**按钮文字颜色*/
                .btnTextColor(Color.WHITE)

                /**使用沉浸式状态栏*/
                .statusBarColor(Color.parseColor("#3BBDAB"))


                /**标题*/
                .title("图片")

                /**标题文字颜*/
                .titleColor(Color.WHITE)

                /**TitleBar背景色*/
                .titleBgColor(Color.parseColor("#3BBDAB"))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                /**第一个是否显示相机，默认true*/
                .needCamera(true)

                /**最大选择图片数量*/
                .maxNum(1)

                .build();

        // onActivityResult handles only request code 1; with maxNum 1, only the first returned
        // path is used.
        ISNav.getInstance().toListActivity(this, config, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null || pathList.size() == 0) return;
            filePath = pathList.get(0);
            // Only previews the local file; nothing is sent until tvUpload.
            Glide.with(this).load(new File(filePath)).into(imageView);
        }
    }

    @Bind(R.id.tvZhizhao)
    TextView tvZhizhao;

    String path;

    @OnClick(R.id.tvUpload)
    public void tvUpload() {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Shown before the request and dismissed in both onError and onResponse.
        showLoadingDialog("上传中...");
        File file = new File(filePath);
        NetUtils.post(this).url("https://www.edu-platform.example/index.php/Api/upload")
                .addFile("pic", file.getName(), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("上传文件失败");
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // A response that is not a success posts nothing and shows no message; parse
                // failures are caught and only close the dialog.
                dismissLoadingDialog();
                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    JSONObject jsonObject = new JSONObject(baseBean.res);
                    if (baseBean.isSuccess()) {
                        path = jsonObject.getString("pic");
                        // Subscribers receive the new relative path, and path is updated to match
                        // the uploaded image.
                        EventBus.getDefault().post(new ZiZhiEvent(path));
                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    @OnClick(R.id.llBack)
    public void llBack() {
        finish();
    }
}
