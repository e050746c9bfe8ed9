/*
 * Lets the user edit a shop's pictures and text, then returns the result through an EventBus
 * TuWenEvent and closes. initView seeds the picker from the "pic" extra (comma-separated
 * server-relative paths) and the "content" extra. Tapping the add tile opens a single-image
 * selector, and onActivityResult appends the chosen local file. On save, server pictures are
 * turned back into relative paths and local files are uploaded one by one. The shared urls list
 * collects both, and the event fires once its size equals the picker's entry count, either
 * straight from tvSave or from the last upload reply.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.ImageBean;
import com.velriria.baishixue.event.TuWenEvent;
import com.velriria.baishixue.utils.PickImageLoader;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yzs.imageshowpickerview.ImageShowPickerBean;
import com.yzs.imageshowpickerview.ImageShowPickerListener;
import com.yzs.imageshowpickerview.ImageShowPickerView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditShopInfoActivity_ extends ToolBarActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_shop_info;
    }

    @Override
    public void initPresenter() {

    }

    @Bind(R.id.pickeriew)
    ImageShowPickerView pickerView;

    @Bind(R.id.etContent)
    EditText etContent;


    @Override
    public void initView() {

        // Both extras may be absent; TextUtils.isEmpty treats a null pic the same as an empty one.
        px_pic = getIntent().getStringExtra("pic");
        px_content = getIntent().getStringExtra("content");

        if (!TextUtils.isEmpty(px_pic)) {
            // For example, "a.jpg,b.jpg" yields two ImageBean entries, each with the server base
            // prefix in front.
            String[] urls = px_pic.split(",");
            if (urls == null) {
                return;
            }
            for (String url : urls) {
                // The prefix makes every server picture start with "http", which tvSave uses to
                // tell it apart from a freshly picked local path.
                list.add(new ImageBean("http://www.edu-portal.example/" + url));
            }
        }

        etContent.setText(px_content);

        pickerView.setImageLoaderInterface(new PickImageLoader());
        // list must be filled before this call; later additions reach the picker only through
        // addData.
        pickerView.setNewData(list);
        pickerView.setShowAnim(true);
        pickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int position) {
                select();
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int position, int index) {
                //点击事件
                //list是全部数据
                //position代表adapter中的位置
                //index代表当前在imageShowPickerView中的位置
            }

            @Override
            public void delOnClickListener(int position, int index) {
                //删除事件，返回当前移除的adapter数据
                //position代表adapter中的位置
                //index代表当前在imageShowPickerView中的位置

            }
        });
        // show is called last, after the data, loader and listener are set.
        pickerView.show();
    }


    @Override
    public void initData() {


    }

    @Override
    public void onRightClick() {

    }

    /**
     * The selector is set to pick one image, with no crop and with a camera entry. Request code 1
     * is the value onActivityResult checks.
     */
    public void select() {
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
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                // 第一个是否显示相机，默认true
                .needCamera(true)
                // 最大选择图片数量，默认9
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(this, config, 1);

    }

    String px_pic;
    String px_content;

    /**
     * Holds only the initial pictures from the intent; the picker's own data list is what tvSave
     * reads.
     */
    List<ImageBean> list = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the selector opened by select is handled. Because maxNum
        // is 1, only the first returned path is used.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null || pathList.size() == 0)
                return;


            String filePath = pathList.get(0);


            // The existing entries are copied into temp before dataList is cleared. addData then
            // receives the old entries with the new local path appended at the end.
            List<ImageBean> dataList = pickerView.getDataList();
            List<ImageBean> temp = new ArrayList<>();

            for (ImageBean imageBean : dataList) {
                temp.add(imageBean);
            }

            temp.add(new ImageBean(filePath));
            dataList.clear();
            pickerView.addData(temp);
        }
    }

    /**
     * Shared between tvSave and the upload callbacks; each entry is a server-relative path ready
     * to be comma-joined.
     */
    List<String> urls = new ArrayList<>();


    @OnClick(R.id.tvSave)
    public void tvSave() {

        boolean isupload = false;
        // Cleared at the start of each save, so a second tap does not keep paths from an earlier
        // attempt.
        urls.clear();

        for (ImageShowPickerBean imageShowPickerBean : pickerView.getDataList()) {


            String path = imageShowPickerBean.getImageShowPickerUrl();


            // A server picture has its base prefix removed, leaving only the relative part such as
            // "img/a.jpg", and needs no upload.
            if (path.startsWith("http")) {
                path = path.replace("http://www.edu-portal.example/", "");
                urls.add(path);
                continue;
            }

            // Each local path starts its own upload; the replies append to urls later, in whatever
            // order they arrive.
            isupload = true;
            uploadPic(path);
        }

        // If nothing needed uploading, the result is posted right away. Otherwise closing is left
        // to the upload callback, which checks the count. For example, with two server pictures
        // and one local one, urls holds 2 after the loop and the upload reply brings it to 3,
        // which matches the picker's count.
        if (!isupload) {
            String urlStr = TextUtils.join(",", urls);
            EventBus.getDefault().post(new TuWenEvent(urlStr, etContent.getText().toString()));
            finish();


        }

    }


    /**
     * Opens AddYueQiActivity and passes this screen's own "id" extra along unchanged.
     */
    @OnClick(R.id.tvAddYueqi)
    public void tvAddTeac() {
        Intent intent = new Intent(this, AddYueQiActivity.class);
        intent.putExtra("id", getIntent().getStringExtra("id"));
        startActivity(intent);
    }

    /**
     * Bound to the same view as tvAddTeac and runs right after it; its body is empty.
     */
    @OnClick(R.id.tvAddYueqi)
    public void tvAddYueqi() {

    }


    /**
     * Sends the file as the multipart field "pic". The loading dialog is closed on both the error
     * path and the response path.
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
                            // res is parsed as a JSON object before success is checked, so a
                            // non-object res ends in the catch block.
                            JSONObject jsonObject = new JSONObject(baseBean.res);
                            if (baseBean.isSuccess()) {
                                String pic = jsonObject.getString("pic");


                                urls.add(pic);

                                // The event fires only when every picker entry has a path. If any
                                // upload fails, the count never matches and the screen stays open.
                                if (pickerView.getDataList().size() == urls.size()) {

                                    String urlStr = TextUtils.join(",", urls);
                                    EventBus.getDefault().post(new TuWenEvent(urlStr, etContent.getText().toString()));
                                    finish();

                                }

                            }
                        } catch (Exception e) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }
}
