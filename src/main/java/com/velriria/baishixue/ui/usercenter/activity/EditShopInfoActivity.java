/*
 * Edits a shop's description and a grid of pictures given through the "content" extra and the
 * "pic" extra (relative paths joined by commas). It returns the result by posting a TuWenEvent on
 * EventBus and then finishing. Pictures added here come as local paths from the picker and crop
 * screens. On save, server pictures are cut back to relative paths and each local one is uploaded.
 * The event is posted at once when nothing needs uploading, or from the upload callback once urls
 * holds as many paths as the grid. The tvAddYueqi view opens AddYueQiActivity with the same "id"
 * extra.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.NineAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.ImageBean;
import com.velriria.baishixue.event.TuWenEvent;
import com.velriria.baishixue.ui.main.activity.CropImageActivity;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yzs.imageshowpickerview.ImageShowPickerBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditShopInfoActivity extends ToolBarActivity {

    /**
     * Replaced by a new adapter each time a cropped picture is added, so always read it through
     * this field.
     */
    NineAdapter nineAdapter;

    @Bind(R.id.gridView)
    GridView gridView;

    @Bind(R.id.etContent)
    EditText etContent;

    List<ImageBean> list = new ArrayList<>();
    /**
     * The relative paths collected during a save. tvSave and the upload callbacks share it, and it
     * is cleared at the start of each save.
     */
    List<String> urls = new ArrayList<>();

    String px_content;
    String px_pic;

    @OnClick(R.id.tvSave)
    public void tvSave() {

        // Records whether any upload started. If one did, finishing moves to the upload callback.
        boolean isupload = false;
        urls.clear();

        for (ImageShowPickerBean imageShowPickerBean : nineAdapter.getDataList()) {

            String path = imageShowPickerBean.getImageShowPickerUrl();

            // Pictures starting with "http" are already on the server. Removing the site root
            // gives back the relative form used in the extras, for example the root followed by
            // "x/y.jpg" becomes "x/y.jpg".
            if (path.startsWith("http")) {

                path = path.replace("http://www.shop-portal.example/", "");

                urls.add(path);

            } else {

                isupload = true;
                // Each local picture is uploaded on its own, and its server path joins urls when
                // its response arrives.
                uploadPic(path);
            }
        }

        if (!isupload) {

            // The paths are joined with commas, for example ["a.jpg","b.jpg"] becomes
            // "a.jpg,b.jpg".
            String urlStr = TextUtils.join(",", urls);

            TuWenEvent tuWenEvent = new TuWenEvent(urlStr
                    , etContent.getText().toString());

            EventBus.getDefault().post(tuWenEvent);

            finish();
        }

    }

    /**
     * Opens AddYueQiActivity and passes along the "id" extra this screen received.
     */
    @OnClick(R.id.tvAddYueqi)
    public void tvAddTeac(){

        Intent intent = new Intent(this , AddYueQiActivity.class);
        intent.putExtra("id" , getIntent().getStringExtra("id"));
        startActivity(intent);


    }

    /**
     * Bound to the same view as tvAddTeac and called after it. It has no body.
     */
    @OnClick(R.id.tvAddYueqi)
    public void tvAddYueqi(){}

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_shop_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        px_pic = getIntent().getStringExtra("pic");
        px_content = getIntent().getStringExtra("content");
        etContent.setText(px_content);

        // Each comma-separated relative path is prefixed with the site root so the grid can load
        // it.
        if (!TextUtils.isEmpty(px_pic)){

            String[] urls = px_pic.split(",");

            if (urls == null) {
                return;
            }

            for (String url : urls) {
                list.add(new ImageBean("http://www.shop-portal.example/"+url));
            }
        }

        nineAdapter = new NineAdapter(this, list);
        gridView.setAdapter(nineAdapter);

        // Tapping the add tile opens the image picker.
        nineAdapter.setOnAddListener(new NineAdapter.OnAddListener() {
            @Override
            public void onAdd() {

                select();
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * A single-image picker without cropping. onActivityResult still routes the pick through
     * CropImageActivity via request 2.
     */
    public void select() {

        // 自由配置选项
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
                .cropSize(1, 1, 200, 200)
                .needCrop(false)// 第一个图片是否需要裁剪
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(EditShopInfoActivity.this, config, 1);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the picker's answer. The first chosen path is sent to the crop screen.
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
            // Takes the adapter's current list, adds the cropped local path, and rebuilds the
            // adapter on it. The add listener must be set again on the new adapter or the add tile
            // would stop opening the picker.
            list = nineAdapter.getDataList();
            list.add(new ImageBean(path));
            nineAdapter = new NineAdapter(this, list);
            gridView.setAdapter(nineAdapter);

            nineAdapter.setOnAddListener(new NineAdapter.OnAddListener() {
                @Override
                public void onAdd() {

                    select();
                }
            });
        }
    }


    /**
     * Uploads one local picture and adds the returned server path to urls. When urls matches the
     * grid size, every picture has a server path and the result is posted.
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
                    JSONObject jsonObject = new JSONObject(baseBean.res);
                    if (baseBean.isSuccess()) {
                        String pic = jsonObject.getString("pic");

                        urls.add(pic);

                        // For example, a grid of three with one server picture and two local ones
                        // starts with one entry in urls. The second upload response brings it to
                        // three, equal to the grid size, so the event is posted and the screen
                        // closes.
                        if (nineAdapter.getDataList().size() == urls.size()) {

                            String urlStr = TextUtils.join(",", urls);

                            TuWenEvent tuWenEvent = new TuWenEvent(urlStr
                                    , etContent.getText().toString());

                            EventBus.getDefault().post(tuWenEvent);

                            finish();

                        }

                    }

                } catch (Exception e) {
                    // Any parse failure only closes the dialog, so neither the event nor finish
                    // happens for that save.
                    dismissLoadingDialog();
                }
            }
        });
    }
}
