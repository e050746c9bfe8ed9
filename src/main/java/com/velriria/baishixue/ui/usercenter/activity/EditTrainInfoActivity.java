/*
 * Edits a training entry's pictures and text. initView fills the picture grid from the
 * comma-separated relative paths and the text passed in the intent, and the grid's add slot opens
 * a single-image picker. A picked image passes through a crop screen, and its local path is
 * appended to the grid. Saving strips the site prefix from remote pictures and uploads each local
 * one. Once every grid item has a server path, it posts a TuWenEvent with the joined paths and the
 * text, then finishes; the urls list is shared by tvSave and the upload callbacks.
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

public class EditTrainInfoActivity extends ToolBarActivity {


    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.etContent)
    EditText etContent;
    List<ImageBean> list = new ArrayList<>();
    NineAdapter nineAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_train_info;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        px_pic = getIntent().getStringExtra("px_pic");
        px_content = getIntent().getStringExtra("px_content");

        // Example: px_pic "a.jpg,b.jpg" gives two items, each the site prefix followed by a.jpg or
        // b.jpg; tvSave strips that prefix again, so the saved value comes back as a.jpg,b.jpg.
        if (!TextUtils.isEmpty(px_pic)) {
            String[] urls = px_pic.split(",");
            if (urls == null) {
                return;
            }
            for (String url : urls) {
                list.add(new ImageBean("http://www.edu-platform.example/" + url));
            }
        }
        etContent.setText(px_content);
        nineAdapter = new NineAdapter(this, list);
        gridView.setAdapter(nineAdapter);
        // onActivityResult rebuilds the adapter and repeats this wiring, because each new adapter
        // needs its own add listener.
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

    @Override
    public void onRightClick() {

    }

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

                .cropSize(3, 2, 300, 200)
                .needCrop(true)
                /**第一个是否显示相机，默认true*/
                .needCamera(true)

                /**最大选择图片数量*/
                .maxNum(1)

                .build();

        ISNav.getInstance().toListActivity(this, config, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result (code 1) is forwarded to CropImageActivity under code 2, and the crop
        // result's path extra is appended to the grid. The code 2 branch runs whenever data is
        // non-null and does not check resultCode.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null || pathList.size() == 0) {
                return;
            }
            String filePath = pathList.get(0);
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("filePath", filePath);
            startActivityForResult(intent, 2);
        } else if (requestCode == 2 && data != null) {
            String path = data.getStringExtra("path");
            // Takes the adapter's current items so images added earlier stay, then rebuilds the
            // adapter around the extended list.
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

    @OnClick(R.id.tvSave)
    public void tvSave() {
        // Cleared on each save so a retry after a failed upload starts over; without this, old
        // paths would stay and the count check in onResponse could not match.
        urls.clear();
        boolean isupload = false;
        for (ImageShowPickerBean imageShowPickerBean : nineAdapter.getDataList()) {
            String path = imageShowPickerBean.getImageShowPickerUrl();
            // Items starting with http are treated as already on the server and only lose the site
            // prefix; anything else is a local file that must be uploaded.
            if (path.startsWith("http")) {
                path = path.replace("http://www.edu-platform.example/", "");
                urls.add(path);
            } else {
                isupload = true;
                uploadPic(path);
            }

        }

        // With no local files the event is posted at once; otherwise finishing is left to the
        // upload callback that completes the set.
        if (!isupload) {
            String urlStr = TextUtils.join(",", urls);
            EventBus.getDefault().post(new TuWenEvent(urlStr, etContent.getText().toString()));
            finish();
        }

    }

    @OnClick(R.id.tvAddTeac)
    public void tvAddTeac() {
        Intent intent = new Intent(this, AddTrainTeachActivity.class);
        intent.putExtra("px_id", getIntent().getStringExtra("px_id"));
        startActivity(intent);
    }

    List<String> urls = new ArrayList<>();
    String px_pic;
    String px_content;

    /**
     * Uploads one file as the multipart part pic and shows the loading dialog for each call. On
     * success the returned pic path is appended to urls, so uploaded paths follow the order of
     * responses, after the remote ones. A failed or unsuccessful upload leaves the count short,
     * and the screen stays open.
     */
    private void uploadPic(String filePath) {
        showLoadingDialog("上传中...");
        File file = new File(filePath);
        NetUtils.post(this).url("http://www.edu-platform.example/index.php/Api/upload")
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
                        // Finish once every image has a server path
                        if (nineAdapter.getDataList().size() == urls.size()) {
                            // Example: with one remote and two local items, urls holds 1 after the
                            // loop, 2 after the first upload and 3 after the second, and the third
                            // one triggers the post.
                            String urlStr = TextUtils.join(",", urls);
                            EventBus.getDefault().post(new TuWenEvent(urlStr, etContent.getText().toString()));
                            finish();
                        }

                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                    ToastHelper.toast("上传文件失败");
                }
            }
        });
    }
}
