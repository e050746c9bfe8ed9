/*
 * Shows and edits up to four banner images for the module whose id comes in the "id" extra, and
 * keeps each change on the server as it happens. initData loads the stored banners into
 * bannerBeans. initView builds the list with a footer that holds the upload control, and sets a
 * delete handler. The footer's picker result goes through cropping in onActivityResult (request 1,
 * then 2), and uploadPic uploads the file and then registers it with an add call. bannerBeans is
 * shared by the adapter and every network callback. The footer is removed when four banners are
 * present and added back when a server delete brings the count to three.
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

public class EditShopBannerActivity extends ToolBarActivity {


    /**
     * Package-visible so the view binder can assign it in bind and null it in unbind.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.tvNum)
    TextView tvNum;

    /**
     * The footer holding the upload control. It is attached to or removed from the adapter to cap
     * the list at four banners.
     */
    View footerView;
    EditTrainBannerAdapter editTrainBannerAdapter;
    /**
     * The backing list handed to the adapter. Network callbacks add or remove entries here and
     * then notify the adapter.
     */
    List<BannerBean2> bannerBeans = new ArrayList<>();

    /**
     * Saving only closes the screen, because each upload and server delete was sent when it
     * happened.
     */
    @OnClick(R.id.tvSave)
    public void tvSave(){
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_train_banner;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // Inflated without a parent. The adapter attaches it as the list footer.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_banner, null);
        footerView.findViewById(R.id.ivUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A single-image picker with cropping turned on. Request code 1 is matched in
                // onActivityResult, which then sends the chosen file to the crop screen.
                ISListConfig config = new ISListConfig.Builder()
                        .multiSelect(false)// 是否多选
                        .rememberSelected(false)// 重选时是否记住上次选择
                        // 按钮背景色
                        .btnBgColor(Color.TRANSPARENT)
                        // 按钮文字颜色
                        .btnTextColor(Color.WHITE)
                        // 状态栏颜色
                        .statusBarColor(Color.parseColor("#3BBDAB"))
                        // 标题
                        .title("图片")
                        // 标题文字颜色
                        .titleColor(Color.WHITE)
                        // TitleBar背景色
                        .titleBgColor(Color.parseColor("#3BBDAB"))
                        // 裁剪大小。cropSize(int,int,int,int) 需要配合.needCrop(true)
                        .cropSize(1, 1, 1080, 520)
                        .needCrop(true)// 第一个图片是否需要裁剪
                        // 第一个是否显示相机
                        .needCamera(true)
                        // 最大选择图片数量
                        .maxNum(1)
                        .build();

                // 跳转到图片选择器
                ISNav.getInstance().toListActivity(EditShopBannerActivity.this, config, 1);
            }
        });

        // The footer is attached from the start, so an empty list shows only the upload control.
        editTrainBannerAdapter = new EditTrainBannerAdapter(this, bannerBeans);
        editTrainBannerAdapter.addFooterView(footerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(editTrainBannerAdapter);
        editTrainBannerAdapter.setOnOptionListener(new EditTrainBannerAdapter.OnOptionListener() {
            @Override
            public void onDel(int position) {

                // The entry object is captured now, so the later callback removes this same banner
                // even if positions shift before the server answers.
                final BannerBean2 bannerBean2 = bannerBeans.get(position);

                // An entry without an id is not on the server, so it is removed without a server
                // call.
                if (TextUtils.isEmpty(bannerBean2.getId())){

                    bannerBeans.remove(bannerBean2);
                    editTrainBannerAdapter.notifyDataSetChanged();
                }else {

                    // A stored banner is deleted by its id, and the local list changes only after
                    // the server reports success.
                    NetUtils.post(EditShopBannerActivity.this).url("http://www.shop-portal.example/index.php/Api/business_banner_del")
                            .addParams("id" ,bannerBeans.get(position).getId())
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            ToastHelper.toast("删除失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            try {
                                BaseBean baseBean = JSON.parseObject(response , BaseBean.class);
                                if (baseBean.isSuccess()){


                                    bannerBeans.remove(bannerBean2);
                                    editTrainBannerAdapter.notifyDataSetChanged();

                                    // Updates the counter against the fixed limit of four, for
                                    // example "已上传3/4" after deleting one of four.
                                    tvNum.setText("已上传" + bannerBeans.size() + "/4");

                                    // A count of three after a delete means the list was at four,
                                    // when the footer had been removed, so the upload control is
                                    // restored.
                                    if (bannerBeans.size() == 3){
                                        editTrainBannerAdapter.addFooterView(footerView);
                                    }

                                }else {

                                    // Shows the server's own message when it refuses the delete.
                                    ToastHelper.toast(baseBean.msg);
                                }
                            } catch (Exception e) {
                                // A reply that cannot be parsed is reported as a failed delete.
                                ToastHelper.toast("删除失败");
                            }
                        }
                    });
                }

            }
        });

    }

    @Override
    public void initData() {

        // Fetches type 2 banners for the module id taken from the launching intent.
        NetUtils.post(this).url("http://www.shop-portal.example/index.php/Api/business_banner")
                .addParams("module_id" , getIntent().getStringExtra("id"))
                .addParams("type" , "2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                ToastHelper.toast("获取失败");
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    BaseBean baseBean = JSON.parseObject(response , BaseBean.class);
                    if (baseBean.isSuccess()){

                        // res holds a JSON object whose "list" field is the banner array. The null
                        // check guards an empty parse result.
                        List<BannerBean2> temp = JSON.parseArray(new JSONObject(baseBean.res).getString("list") , BannerBean2.class);
                        if (temp != null){

                            // A full set of four hides the upload footer before the entries are
                            // shown.
                            if (temp.size() == 4){
                                editTrainBannerAdapter.removeAllFooterView();
                            }

                            tvNum.setText("已上传" + temp.size() + "/4");

                            for (BannerBean2 bannerBean : temp) {
                                // The server returns relative picture paths, and prefixing the
                                // site root makes them loadable. For example, "a/b.jpg" becomes
                                // the root followed by "a/b.jpg".
                                bannerBean.setBan_pic("http://www.shop-portal.example/" + bannerBean.getBan_pic());
                                bannerBeans.add(bannerBean);
                                editTrainBannerAdapter.notifyDataSetChanged();
                            }
                        }

                    }else {

                        ToastHelper.toast(baseBean.msg);
                    }
                }catch (Exception e){

                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the picker's answer. Its "result" list holds the chosen paths, and only the
        // first is sent on to cropping.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList != null && pathList.size() != 0) {
                String filePath = pathList.get(0);
                Intent intent = new Intent(this, CropImageActivity.class);
                intent.putExtra("filePath", filePath);
                startActivityForResult(intent, 2);
            }
        } else if (requestCode == 2 && data != null) {

            String path = data.getStringExtra("path");
            uploadPic(path);
        }
    }

    /**
     * A two-step add: upload the file to get a server path, then register that path as a banner of
     * this module. The loading dialog spans both calls.
     */
    private void uploadPic(final String filePath) {
        showLoadingDialog("上传中...");
        File file = new File(filePath);
        NetUtils.post(this).url("http://www.shop-portal.example/index.php/Api/upload")
                .addFile("pic", file.getName(), file)
                .build().execute(new StringCallback() {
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
                    // The upload reply's res must hold a JSON object. Any parse error falls to the
                    // outer catch, which only closes the dialog.
                    JSONObject jsonObject = new JSONObject(baseBean.res);
                    if (baseBean.isSuccess()) {
                        // The server-side path of the uploaded file, sent as the banner picture in
                        // the add call.
                        String path = jsonObject.getString("pic");

                        NetUtils.post(EditShopBannerActivity.this).url("http://www.shop-portal.example/index.php/Api/business_banner_add")
                                .addParams("module_id" , getIntent().getStringExtra("id"))
                                .addParams("type" , "2")
                                .addParams("pic" , path)
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                                dismissLoadingDialog();
                                ToastHelper.toast("添加异常");
                            }

                            @Override
                            public void onResponse(String response, int id) {

                                dismissLoadingDialog();
                                try {
                                    BaseBean addBaseBean = JSON.parseObject(response , BaseBean.class);
                                    if (addBaseBean.isSuccess()){

                                        BannerBean2 bannerBean2 = new BannerBean2();
                                        // The new entry keeps the local file path and takes the id
                                        // that the add call answered, so deleting it before a reload
                                        // reaches the server as for a loaded banner.
                                        bannerBean2.setBan_pic(filePath);
                                        bannerBean2.setId(JSON.parseObject(addBaseBean.res).getString("id"));
                                        bannerBeans.add(bannerBean2);

                                        // The counter follows the new size, for example "已上传2/4"
                                        // after adding to one banner.
                                        tvNum.setText("已上传" + bannerBeans.size() + "/4");

                                        // Reaching four fills the set, so the upload footer is
                                        // removed.
                                        if (bannerBeans.size() == 4){

                                            editTrainBannerAdapter.removeAllFooterView();
                                        
                                        }
                                        editTrainBannerAdapter.notifyDataSetChanged();
                                    
                                    }else {

                                        ToastHelper.toast(addBaseBean.msg);
                                    }
                                } catch (Exception e) {
                                    ToastHelper.toast("添加异常");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                }
            }
        });
    }
}
