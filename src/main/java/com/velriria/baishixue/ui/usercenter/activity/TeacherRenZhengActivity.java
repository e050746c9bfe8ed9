/*
 * Lets a teacher supply three images (the two sides of an ID card and a diploma), uploads each one
 * as soon as it is picked, and submits the returned server paths along with the teacher's existing
 * profile fields. initData reads the teacher bean and px_id from the launching intent and shows
 * any images already on record. Each image tap opens a single-image picker with request code 1, 2
 * or 3. onActivityResult uploads and previews the picked file, and the upload callback stores the
 * returned path. The submit handler requires all three paths, posts everything, and on success
 * posts a TeacherChangeEvent and finishes.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.TeacherBean;
import com.velriria.baishixue.event.TeacherChangeEvent;
import com.velriria.baishixue.utils.ImageLoader;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TeacherRenZhengActivity extends ToolBarActivity {

    @Bind(R.id.ivZheng)
    ImageView ivZheng;
    @Bind(R.id.ivFan)
    ImageView ivFan;
    @Bind(R.id.ivBiye)
    ImageView ivBiye;
    /**
     * Read from the intent in initData; its profile fields are resent unchanged when submitting.
     */
    TeacherBean teacherBean;
    String px_id;
    /**
     * These three hold server paths and are set only by a successful upload callback. initData
     * does not fill them, so all three images must be uploaded in this session before submit
     * passes its check.
     */
    String idcard_fron;
    String idcard_reverse;
    String diploma;


    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_ren_zheng;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        px_id = getIntent().getStringExtra("px_id");
        teacherBean= (TeacherBean) getIntent().getSerializableExtra("teacherBean");

        // Stored values are relative paths, so they are appended to the site root for display; an
        // empty value leaves that view as the layout defines it.
        if (!TextUtils.isEmpty(teacherBean.getIdcard_front())){
            ImageLoader.loadImage(this, "http://www.school.example/"+teacherBean.getIdcard_front(),ivZheng);
        }
        if (!TextUtils.isEmpty(teacherBean.getIdcard_reverse())){
            ImageLoader.loadImage(this, "http://www.school.example/"+teacherBean.getIdcard_reverse(),ivFan);
        }
        if (!TextUtils.isEmpty(teacherBean.getDiploma())){
            ImageLoader.loadImage(this, "http://www.school.example/"+teacherBean.getDiploma(),ivBiye);
        }

    }

    @Override
    public void onRightClick() {

    }

    /**
     * Counts every OK result that carries data, across all three request codes.
     */
    int resultCount = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is counted before the request code is checked, so a result whose path list turns
        // out empty still increases the count.
        if (resultCode == Activity.RESULT_OK && data != null) {
            resultCount ++;
        }
        // Codes 1, 2 and 3 match the values passed to ivPic by the three image handlers, and each
        // selects which slot is updated.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            // With an empty or missing list, the method returns before uploading or previewing
            // anything.
            if (pathList == null || pathList.size() == 0){
                return;
            }

            File file = new File(pathList.get(0));
            upload("idcard_fron",file);

            Glide.with(this).load(new File(pathList.get(0))).into(ivZheng);



            // Example: on the first OK result, resultCount is 1, so the other two slots are reset
            // to the add-card placeholder. From the second result on, the count is at least 2 and
            // the other previews are left alone.
            if (resultCount<=1){
                Glide.with(this).load(R.mipmap.addcard).into(ivFan);
                Glide.with(this).load(R.mipmap.addcard).into(ivBiye);
            }


        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null || pathList.size() == 0){
                return;
            }

            upload("idcard_reverse",new File(pathList.get(0)));

            Glide.with(this).load(new File(pathList.get(0))).into(ivFan);

            if (resultCount<=1){
                Glide.with(this).load(R.mipmap.addcard).into(ivZheng);
                Glide.with(this).load(R.mipmap.addcard).into(ivBiye);
            }
        }

        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null || pathList.size() == 0){
                return;
            }

            upload("diploma",new File(pathList.get(0)));

            Glide.with(this).load(new File(pathList.get(0))).into(ivBiye);

            if (resultCount<=1){
                Glide.with(this).load(R.mipmap.addcard).into(ivZheng);
                Glide.with(this).load(R.mipmap.addcard).into(ivFan);
            }
        }
    }

    /**
     * type decides which path field receives the server's reply. The loading dialog is dismissed
     * in both callbacks.
     */
    private void upload(final String type, File file){
        showLoadingDialog("上传中...");
        NetUtils.post(this)
                .url("https://www.school.example/index.php/Api/upload")
                .addFile("pic",file.getName(),file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        ToastHelper.toast("上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        try {
                            // The body is parsed as a BaseBean whose res is itself a JSON string
                            // with a "pic" key. A parse error or a missing key lands in the catch,
                            // shows the failure toast and leaves the field unchanged.
                            BaseBean<String> baseBean = JSON.parseObject(response, BaseBean.class);
                            JSONObject jsonObject = new JSONObject(baseBean.res);

                            // Any type other than the two ID card keys is stored as the diploma
                            // path.
                            if("idcard_fron".equals(type)){
                                idcard_fron = jsonObject.getString("pic");
                            }else if("idcard_reverse".equals(type)){
                                idcard_reverse = jsonObject.getString("pic");
                            }else{
                                diploma = jsonObject.getString("pic");
                            }
                        } catch (Exception e) {
                            ToastHelper.toast("上传失败");
                        }
                    }
                });
    }
    @OnClick(R.id.ivZheng)
    public void ivZheng(){
        // The number passed here comes back as requestCode in onActivityResult, where it routes
        // the picked image to this slot.
        ivPic(1);
    }

    @OnClick(R.id.ivFan)
    public void ivFan(){
        ivPic(2);
    }

    @OnClick(R.id.ivBiye)
    public void ivBiye(){
        ivPic(3);
    }

    @OnClick(R.id.tvRenzheng)
    public void tvRenzheng(){
        // All three uploads must have succeeded; otherwise the user is asked to complete the
        // information and nothing is sent.
        if (TextUtils.isEmpty(idcard_fron) || TextUtils.isEmpty(idcard_reverse) || TextUtils.isEmpty(diploma)){
            ToastHelper.toast("请完善信息");
            return;
        }

        NetUtils.post(this).url("http://www.school.example/index.php/Api/teacher_update")
                .addParams("t_id", teacherBean.getT_id())
                .addParams("px_id", px_id)
                .addParams("t_name", teacherBean.getT_name())
                .addParams("t_gratime", teacherBean.getT_gratime() + "")
                .addParams("t_graschool", teacherBean.getT_graschool())
                .addParams("t_specialty", teacherBean.getT_specialty())
                .addParams("t_jianje", teacherBean.getT_jianje())
                .addParams("t_headpic", teacherBean.getT_headpic())
                .addParams("idcard_front",idcard_fron)
                .addParams("idcard_reverse",idcard_reverse)
                .addParams("diploma",diploma)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean<TeacherBean> teacherBeanBaseBean = JSON.parseObject(response, BaseBean.class);
                // Only a success response posts the change event and closes the screen; any other
                // response leaves the screen open without a message.
                if (teacherBeanBaseBean.isSuccess()){
                    EventBus.getDefault().post(new TeacherChangeEvent());
                    finish();
                }

            }
        });
    }

    /**
     * Opens the picker for exactly one image, with a camera entry and no cropping. The chosen path
     * comes back in the "result" string list that onActivityResult reads.
     */
    public void ivPic(int requestCode) {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3BBDAB"))
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#3BBDAB"))
                // 裁剪大小
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();


        // 跳转到图片选择
        ISNav.getInstance().toListActivity(this, config, requestCode);
    }
}
