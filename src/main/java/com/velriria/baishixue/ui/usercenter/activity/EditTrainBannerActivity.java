/*
 * Manages up to four banner images for the training module named by the "px_id" extra. initData
 * loads the existing banners into bannerBeans, which the adapter shows, and a footer with an
 * upload tile stays while fewer than four exist. Adding a banner goes through the selector
 * (request 1), then the crop screen (request 2), then uploadPic, which uploads the file and
 * registers the returned path as a banner. Deleting goes through the adapter's onDel callback.
 * tvNum shows the count out of four after server changes, and save only closes the screen because
 * each change has already been sent.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.EditTrainBannerAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.BannerBean2;
import com.velriria.baishixue.ui.main.activity.CropImageActivity;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class EditTrainBannerActivity extends ToolBarActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tvNum)
    TextView tvNum;

    /**
     * Built around bannerBeans itself, so changing that list and calling notifyDataSetChanged
     * refreshes the rows.
     */
    EditTrainBannerAdapter editTrainBannerAdapter;

    List<BannerBean2> bannerBeans = new ArrayList<>();

    /**
     * Inflated once and reused: it is removed when the count reaches four and added back when a
     * deletion brings it to three.
     */
    View footerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_train_banner;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        footerView = LayoutInflater.from(this).inflate(R.layout.footer_banner, null);
        footerView.findViewById(R.id.ivUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks a single image and asks for a 3:2 crop at 300 by 200. Request code 1 is
                // matched in onActivityResult.
                ISListConfig config = new ISListConfig.Builder()
                        // 是否多选, 默认true
                        .multiSelect(false)
                        // 是否记住上次选中记录, 仅当multiSelect为true的时候有效，默认为true
                        .rememberSelected(false)
                        // “确定”按钮背景色
                        .btnBgColor(Color.TRANSPARENT)
                        // “确定”按钮文字颜色
                        .btnTextColor(Color.WHITE)
                        // 使用沉浸式状态栏
                        .statusBarColor(Color.parseColor("#3BBDAB"))
                        .title("图片")
                        // 标题颜色
                        .titleColor(Color.WHITE)
                        .titleBgColor(Color.parseColor("#3BBDAB"))
                        // 裁剪大小。needCrop为true的时候生效
                        .cropSize(3, 2, 300, 200)
                        .needCrop(true)
                        // 第一个是否显示相机，默认true
                        .needCamera(true)
                        // 最大选择图片数量，默认9
                        .maxNum(1)
                        .build();
                ISNav.getInstance().toListActivity(EditTrainBannerActivity.this, config, 1);
            }
        });


        editTrainBannerAdapter = new EditTrainBannerAdapter(this, bannerBeans);
        // The footer is attached from the start; initData removes it if the server already holds
        // four banners.
        editTrainBannerAdapter.addFooterView(footerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(editTrainBannerAdapter);
        editTrainBannerAdapter.setOnOptionListener(new EditTrainBannerAdapter.OnOptionListener() {
            @Override
            public void onDel(final int position) {

                // The bean is captured here so the callback removes that object by identity, even
                // if the list has shifted before the reply arrives.
                final BannerBean2 bannerBean = bannerBeans.get(position);

                // An entry without an id is not known to the server, so it is removed locally
                // without a server call.
                if (TextUtils.isEmpty(bannerBean.getId())) {
                    bannerBeans.remove(bannerBean);
                    editTrainBannerAdapter.notifyDataSetChanged();
                } else {

                    NetUtils.post(EditTrainBannerActivity.this)
                            .url("http://www.edu-portal.example/index.php/Api/business_banner_del")
                            .addParams("id", bannerBeans.get(position).getId())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastHelper.toast("删除失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                    if (baseBean.isSuccess()) {
                                        bannerBeans.remove(bannerBean);
                                        editTrainBannerAdapter.notifyDataSetChanged();
                                        // The counter is updated only after the server confirms
                                        // the deletion.
                                        tvNum.setText("已上传" + bannerBeans.size() + "/4");
                                        // A size of three here means the list held four before,
                                        // when the footer had been removed, so the upload tile is
                                        // restored. For example, deleting one of four leaves 3/4
                                        // and the tile comes back.
                                        if (bannerBeans.size() == 3) {
                                            editTrainBannerAdapter.addFooterView(footerView);
                                        }
                                    } else {
                                        ToastHelper.toast(baseBean.msg);
                                    }
                                }
                            });
                }


            }
        });
    }

    /**
     * Every add and delete was already sent to the server, so saving only closes the screen.
     */
    @OnClick(R.id.tvSave)
    public void tvSave() {
        finish();
    }

    @Override
    public void initData() {

        // The same module_id and type pair is sent by the add request, so listed and added banners
        // belong to the same scope.
        NetUtils.post(this)
                .url("http://www.edu-portal.example/index.php/Api/business_banner")
                .addParams("module_id", getIntent().getStringExtra("px_id"))
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("获取失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {

                                // res is a JSON object whose "list" field holds the banner array.
                                List<BannerBean2> temp = JSON.parseArray(new JSONObject(baseBean.res).getString("list"), BannerBean2.class);

                                if (temp != null) {
                                    // Exactly four existing banners hide the upload tile.
                                    if (temp.size() == 4) {
                                        editTrainBannerAdapter.removeAllFooterView();
                                    }
                                    tvNum.setText("已上传" + temp.size() + "/4");
                                    for (BannerBean2 bannerBean : temp) {
                                        // The server returns relative paths, so the base prefix is
                                        // added before the entries go into the shared list.
                                        bannerBean.setBan_pic("http://www.edu-portal.example/" + bannerBean.getBan_pic());
                                        bannerBeans.add(bannerBean);
                                        editTrainBannerAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {

                        }
                    }
                });


    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The selector result is not uploaded directly; it first goes to CropImageActivity, whose
        // reply comes back as request 2.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null || pathList.size() == 0)
                return;


            String filePath = pathList.get(0);

            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("filePath", filePath);
            startActivityForResult(intent, 2);
        } else if (requestCode == 2 && data != null) {
            String path = data.getStringExtra("path");
            uploadPic(path);
        }
    }


    /**
     * Works in two requests: the file upload returns a server path, and business_banner_add then
     * registers that path for the module. The new banner is added locally only after the second
     * request succeeds.
     */
    private void uploadPic(String filePath) {
        showLoadingDialog("上传中...");
        File file = new File(filePath);
        NetUtils.post(this)
                .url("http://www.edu-portal.example/index.php/Api/upload")
                .addFile("pic", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("上传文件失败");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            // res is parsed before success is checked, so a missing or malformed
                            // res lands in the catch block with the failure toast.
                            JSONObject jsonObject = new JSONObject(baseBean.res);
                            if (baseBean.isSuccess()) {
                                // This is the server-relative path returned by the upload, and it
                                // is passed as "pic" to the add request.
                                String path = jsonObject.getString("pic");

                                NetUtils.post(EditTrainBannerActivity.this)
                                        .url("http://www.edu-portal.example/index.php/Api/business_banner_add")
                                        .addParams("module_id", getIntent().getStringExtra("px_id"))
                                        .addParams("type", "1")
                                        .addParams("pic", path)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                dismissLoadingDialog();
                                                ToastHelper.toast("添加异常");
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                dismissLoadingDialog();
                                                BaseBean addBaseBean = JSON.parseObject(response, BaseBean.class);
                                                if (addBaseBean.isSuccess()) {
                                                    BannerBean2 bannerBean = new BannerBean2();
                                                    // The local file path is shown; the id from the answer
                                                    // lets a later delete reach the server.
                                                    bannerBean.setId(JSON.parseObject(addBaseBean.res).getString("id"));
                                                    bannerBean.setBan_pic(filePath);
                                                    bannerBeans.add(bannerBean);
                                                    tvNum.setText("已上传" + bannerBeans.size() + "/4");
                                                    // Reaching four removes the upload tile, matching
                                                    // the limit shown in the counter.
                                                    if (bannerBeans.size() == 4) {
                                                        editTrainBannerAdapter.removeAllFooterView();
                                                    }
                                                    editTrainBannerAdapter.notifyDataSetChanged();
                                                } else {
                                                    ToastHelper.toast(addBaseBean.msg);
                                                }
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            dismissLoadingDialog();
                            ToastHelper.toast("上传文件失败");
                        }
                    }
                });
    }


    /**
     * Plain holder for a banner's id, module id, type and picture path, each exposed through a
     * getter and a setter.
     */
    public static class BannerBean {

        private String id;
        private String modeule_id;
        private String ban_type;
        private String ban_pic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModeule_id() {
            return modeule_id;
        }

        public void setModeule_id(String modeule_id) {
            this.modeule_id = modeule_id;
        }

        public String getBan_type() {
            return ban_type;
        }

        public void setBan_type(String ban_type) {
            this.ban_type = ban_type;
        }

        public String getBan_pic() {
            return ban_pic;
        }

        public void setBan_pic(String ban_pic) {
            this.ban_pic = ban_pic;
        }
    }
}
