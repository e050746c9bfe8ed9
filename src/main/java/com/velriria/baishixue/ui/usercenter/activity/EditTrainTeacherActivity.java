/*
 * Lets the user create or edit one teacher record that belongs to the training body px_id.
 * initView fills the form from a TeacherBean extra when one is passed, and whether that bean
 * exists decides if saving adds or updates. The photo comes back from the image selector as
 * filePath and the graduation date comes from a date picker as time; the save methods read both
 * fields later. In the save paths reached from the buttons, a newly picked photo is uploaded first
 * and the returned picture value is sent in the add or update request made from the upload's
 * callback. On success they post a TeacherChangeEvent, open TeacherRenZhengActivity with the
 * updated bean and close this screen.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditTrainTeacherActivity extends ToolBarActivity {
    /**
     * Bound by the ViewBinder. It shows the stored or picked head picture, and tapping it opens
     * the image selector.
     */
    @Bind(R.id.ivPic)
    ImageView ivPic;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etSchool)
    EditText etSchool;
    @Bind(R.id.etZhuanye)
    EditText etZhuanye;
    @Bind(R.id.etJianjie)
    EditText etJianjie;
    /**
     * Shows the chosen graduation date; tapping it opens the date picker.
     */
    @Bind(R.id.tvTime)
    TextView tvTime;

    /**
     * Training body id taken from the launching intent. It is sent with each add or update request
     * and passed on to TeacherRenZhengActivity.
     */
    String px_id;
    /**
     * The record being edited, or null when adding. When it is non-null, both buttons route to the
     * update path. After a successful save it holds the values that were sent.
     */
    TeacherBean teacherBean;
    /**
     * Graduation date text, either seeded from the bean as stored or set by the picker in
     * yyyy-MM-dd form. A null value means no date is chosen, and every save method refuses to
     * proceed.
     */
    String time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_train_teacher;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Reads the two extras. With no bean the form stays blank and time stays null, so the user
     * must pick a date before saving.
     */
    @Override
    public void initView() {
        px_id = getIntent().getStringExtra("px_id");
        teacherBean = (TeacherBean) getIntent().getSerializableExtra("teacherBean");
        if (teacherBean != null) {
            Log.e("@@@@", teacherBean.getT_gratime() +"\n");
            // Seeding time here lets an existing record be saved without reopening the date
            // picker.
            time = teacherBean.getT_gratime();
            // The bean's head picture value is appended to the site root to form the image address
            // loaded into ivPic.
            ImageLoader.loadImage(this, "http://www.edu-portal.example/" + teacherBean.getT_headpic(), ivPic);
            etJianjie.setText(teacherBean.getT_jianje());
            etZhuanye.setText(teacherBean.getT_specialty());
            etSchool.setText(teacherBean.getT_graschool());
            etName.setText(teacherBean.getT_name());
            tvTime.setText(teacherBean.getT_gratime());
        }

    }

    /**
     * Turns a yyyy-MM-dd string into whole seconds since 1970-1-1. Both strings are parsed with
     * the same pattern and default time zone, so the zone offset cancels in the subtraction.
     * Example in UTC+8: a date one day after the epoch parses to 57600000 ms, giving 57600 s, and
     * the epoch date parses to -28800000 ms, giving -28800 s; the difference is 86400. If either
     * parse throws ParseException, the method returns 0.
     */
    public static Long timeToSecond(String time) {
        String dateStr = "1970-1-1";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long aftertime=0;
        try {
            Long timeMillis = sdf.parse(time).getTime();
            Date epochDate = sdf.parse(dateStr);
            Long epochMillis = epochDate.getTime();
            // The toString and parseLong round trip only unboxes the value; dividing by 1000 drops
            // the milliseconds.
            long timeSeconds = Long.parseLong(timeMillis.toString())/1000;
            long epochSeconds = Long.parseLong(epochMillis.toString())/1000;
            aftertime = timeSeconds-epochSeconds;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return aftertime;
    }

    @Override
    public void initData() {

    }


    @Override
    public void onRightClick() {

    }

    /**
     * Both buttons use the same dispatch: with no bean passed in, a new record is added through
     * addTeacher2; otherwise the record is updated through editTeacher2.
     */
    @OnClick(R.id.tvRenzheng)
    public void tvRenzheng() {
        if (teacherBean == null) {
            addTeacher2();
        } else {
            editTeacher2();
        }
    }

    /**
     * Same routing as tvRenzheng, so both buttons end in the same flow.
     */
    @OnClick(R.id.tvSave)
    public void tvSave() {
        if (teacherBean == null) {
            addTeacher2();
        } else {
            editTeacher2();
        }
    }

    /**
     * Updates the existing record without moving on to another screen. With no new photo it posts
     * the update directly with an empty head picture value. With a photo it first uploads it and
     * then posts the update carrying the pic value from the upload response. On success it
     * notifies subscribers and finishes.
     */
    private void editTeacher() {
        // The checks run in form order: name, school, specialty, introduction, then date. Each
        // stops at the first empty value with a prompt toast, and nothing is sent.
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.toast("请输入教师姓名");
            return;
        }
        String school = etSchool.getText().toString();
        if (TextUtils.isEmpty(school)) {
            ToastHelper.toast("请输入毕业院校");
            return;
        }
        String zhuanye = etZhuanye.getText().toString();
        if (TextUtils.isEmpty(zhuanye)) {
            ToastHelper.toast("请输入专业名称");
            return;
        }
        String jiajie = etJianjie.getText().toString();
        if (TextUtils.isEmpty(jiajie)) {
            ToastHelper.toast("请输入简介");
            return;
        }
        if (time == null) {
            ToastHelper.toast("请选择毕业时间");
            return;
        }
        showLoadingDialog("上传中...");
        // TextUtils.isEmpty treats null as empty, so this branch also covers the case where no
        // photo was ever picked.
        if (TextUtils.isEmpty(filePath)) {
            // teacherBean.getT_id() is dereferenced here, so this path needs a bean passed in.
            NetUtils.post(this)
                    .url("http://www.edu-portal.example/index.php/Api/teacher_update")
                    .addParams("t_id", teacherBean.getT_id())
                    .addParams("px_id", px_id)
                    .addParams("t_name", name)
                    .addParams("t_gratime", "" + time)
                    .addParams("t_graschool", school)
                    .addParams("t_specialty", zhuanye)
                    .addParams("t_jianje", jiajie)
                    .addParams("t_headpic", "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastHelper.toast("添加失败");
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The dialog is closed before the response is parsed, so it closes on
                            // both success and server-side failure.
                            dismissLoadingDialog();
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                if (teacherBean == null){
                                    teacherBean = new TeacherBean();
                                }
                                teacherBean.setT_id(teacherBean.getT_id());
                                teacherBean.setPx_id(px_id);
                                teacherBean.setT_name(name);
                                teacherBean.setT_gratime(time);
                                teacherBean.setT_graschool(school);
                                teacherBean.setT_specialty(zhuanye);
                                teacherBean.setT_jianje(jiajie);
                                teacherBean.setT_headpic("");
                                // Subscribers to TeacherChangeEvent are notified before this
                                // screen closes.
                                EventBus.getDefault().post(new TeacherChangeEvent());
                                finish();
                            } else {
                                // The server message is shown and the screen stays open, so the
                                // user can try again.
                                ToastHelper.toast(baseBean.msg);
                            }
                        }
                    });
        } else {
            final File file = new File(filePath);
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
                            try {
                                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                if (baseBean.isSuccess()) {
                                    // The update is only sent from inside the upload's success
                                    // callback, so it can carry the picture value the server
                                    // returned.
                                    NetUtils.post(EditTrainTeacherActivity.this)
                                            .url("http://www.edu-portal.example/index.php/Api/teacher_update")
                                            .addParams("t_id", teacherBean.getT_id())
                                            .addParams("px_id", px_id)
                                            .addParams("t_name", name)
                                            .addParams("t_gratime", "" + time)
                                            .addParams("t_graschool", school)
                                            .addParams("t_specialty", zhuanye)
                                            .addParams("t_jianje", jiajie)
                                            .addParams("t_headpic", jsonObject.getString("pic"))
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    ToastHelper.toast("添加失败");
                                                    dismissLoadingDialog();
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    dismissLoadingDialog();
                                                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                                    if (baseBean.isSuccess()) {
                                                        if (teacherBean == null){
                                                            teacherBean = new TeacherBean();
                                                        }
                                                        teacherBean.setT_id(teacherBean.getT_id());
                                                        teacherBean.setPx_id(px_id);
                                                        teacherBean.setT_name(name);
                                                        teacherBean.setT_gratime(time);
                                                        teacherBean.setT_graschool(school);
                                                        teacherBean.setT_specialty(zhuanye);
                                                        teacherBean.setT_jianje(jiajie);
                                                        try {
                                                            teacherBean.setT_headpic(jsonObject.getString("pic"));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        EventBus.getDefault().post(new TeacherChangeEvent());
                                                        finish();
                                                    } else {
                                                        ToastHelper.toast(baseBean.msg);
                                                    }
                                                }
                                            });
                                } else {
                                    dismissLoadingDialog();
                                    ToastHelper.toast(baseBean.msg);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        }
    }

    /**
     * Update path used by both buttons. Validation and branching match editTeacher, with two
     * differences: when no photo was picked, the bean's current head picture is sent back, and on
     * success TeacherRenZhengActivity is opened with px_id and the updated bean before this screen
     * finishes.
     */
    private void editTeacher2() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.toast("请输入教师姓名");
            return;
        }
        String school = etSchool.getText().toString();
        if (TextUtils.isEmpty(school)) {
            ToastHelper.toast("请输入毕业院校");
            return;
        }
        String zhuanye = etZhuanye.getText().toString();
        if (TextUtils.isEmpty(zhuanye)) {
            ToastHelper.toast("请输入专业名称");
            return;
        }
        String jiajie = etJianjie.getText().toString();
        if (TextUtils.isEmpty(jiajie)) {
            ToastHelper.toast("请输入简介");
            return;
        }
        if (time == null) {
            ToastHelper.toast("请选择毕业时间");
            return;
        }
        // From here on the dialog is open; each callback below closes it before reporting.
        showLoadingDialog("上传中...");
        Log.e("@@@@", teacherBean.getT_id() +"\n" + px_id +"\n" + name +"\n" + time +"\n" + school +"\n" + zhuanye +"\n" + jiajie +"\n" + teacherBean.getT_headpic());
        // No new photo: a single request updates the record, reusing whatever head picture value
        // the bean already holds.
        if (TextUtils.isEmpty(filePath)) {
            NetUtils.post(this)
                    .url("http://www.edu-portal.example/index.php/Api/teacher_update")
                    .addParams("t_id", teacherBean.getT_id())
                    .addParams("px_id", px_id)
                    .addParams("t_name", name)
                    .addParams("t_gratime", "" + time)
                    .addParams("t_graschool", school)
                    .addParams("t_specialty", zhuanye)
                    .addParams("t_jianje", jiajie)
                    .addParams("t_headpic", teacherBean.getT_headpic())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastHelper.toast("添加失败");
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissLoadingDialog();
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                if (teacherBean == null){
                                    teacherBean = new TeacherBean();
                                }
                                teacherBean.setT_id(teacherBean.getT_id());
                                teacherBean.setPx_id(px_id);
                                teacherBean.setT_name(name);
                                teacherBean.setT_gratime(time);
                                teacherBean.setT_graschool(school);
                                teacherBean.setT_specialty(zhuanye);
                                teacherBean.setT_jianje(jiajie);
                                teacherBean.setT_headpic(teacherBean.getT_headpic());
                                EventBus.getDefault().post(new TeacherChangeEvent());
                                // The next screen receives px_id and the bean as just updated,
                                // rather than the values it held on entry.
                                Intent intent = new Intent(EditTrainTeacherActivity.this,TeacherRenZhengActivity.class);
                                intent.putExtra("px_id",px_id);
                                intent.putExtra("teacherBean",teacherBean);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        }
                    });
        } else {
            // A new photo was picked: it is uploaded as the pic file part, and the update is
            // chained inside the upload callback.
            final File file = new File(filePath);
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
                            try {
                                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                // res is parsed as a JSON object before success is checked. If
                                // that parse or the later read of pic throws, the catch below
                                // closes the dialog and reports the upload as failed.
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                if (baseBean.isSuccess()) {
                                    // Uses the activity as the request owner, because inside the
                                    // callback this refers to the StringCallback.
                                    NetUtils.post(EditTrainTeacherActivity.this)
                                            .url("http://www.edu-portal.example/index.php/Api/teacher_update")
                                            .addParams("t_id", teacherBean.getT_id())
                                            .addParams("px_id", px_id)
                                            .addParams("t_name", name)
                                            .addParams("t_gratime", "" + time)
                                            .addParams("t_graschool", school)
                                            .addParams("t_specialty", zhuanye)
                                            .addParams("t_jianje", jiajie)
                                            .addParams("t_headpic", jsonObject.getString("pic"))
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    ToastHelper.toast("添加失败");
                                                    dismissLoadingDialog();
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    dismissLoadingDialog();
                                                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                                    if (baseBean.isSuccess()) {
                                                        if (teacherBean == null){
                                                            teacherBean = new TeacherBean();
                                                        }
                                                        teacherBean.setT_id(teacherBean.getT_id());
                                                        teacherBean.setPx_id(px_id);
                                                        teacherBean.setT_name(name);
                                                        teacherBean.setT_gratime(time);
                                                        teacherBean.setT_graschool(school);
                                                        teacherBean.setT_specialty(zhuanye);
                                                        teacherBean.setT_jianje(jiajie);
                                                        // getString declares a checked JSONException, so a
                                                        // try is needed here even though the same key was
                                                        // already read when the request was built.
                                                        try {
                                                            teacherBean.setT_headpic(jsonObject.getString("pic"));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        EventBus.getDefault().post(new TeacherChangeEvent());
                                                        Intent intent = new Intent(EditTrainTeacherActivity.this,TeacherRenZhengActivity.class);
                                                        intent.putExtra("px_id",px_id);
                                                        intent.putExtra("teacherBean",teacherBean);
                                                        startActivity(intent);
                                                        finish();
                                                    } else {
                                                        ToastHelper.toast(baseBean.msg);
                                                    }
                                                }
                                            });
                                } else {
                                    dismissLoadingDialog();
                                    ToastHelper.toast(baseBean.msg);
                                }
                            } catch (Exception e) {
                                // Any failure while handling the upload response, including a
                                // parse error, ends here, and the dialog is closed so the screen
                                // is not left blocked.
                                dismissLoadingDialog();
                                ToastHelper.toast("上传文件失败");
                            }
                        }
                    });
        }
    }

    /**
     * Adds a new record. It validates the same fields as the edit methods and also requires a
     * photo. It uploads the photo, then posts to the add endpoint with the returned pic value and
     * no t_id. On success it notifies subscribers and finishes without building a bean.
     */
    private void addTeacher() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.toast("请输入教师姓名");
            return;
        }
        String school = etSchool.getText().toString();
        if (TextUtils.isEmpty(school)) {
            ToastHelper.toast("请输入毕业院校");
            return;
        }
        String zhuanye = etZhuanye.getText().toString();
        if (TextUtils.isEmpty(zhuanye)) {
            ToastHelper.toast("请输入专业名称");
            return;
        }
        String jiajie = etJianjie.getText().toString();
        if (TextUtils.isEmpty(jiajie)) {
            ToastHelper.toast("请输入简介");
            return;
        }
        if (time == null) {
            ToastHelper.toast("请选择毕业时间");
            return;
        }
        // Unlike the edit paths, adding has no branch without a photo; a picture must be chosen
        // first.
        if (TextUtils.isEmpty(filePath)) {
            ToastHelper.toast("请选择头像");
            return;
        }
        showLoadingDialog("上传中...");
        final File file = new File(filePath);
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
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            JSONObject jsonObject = new JSONObject(baseBean.res);
                            if (baseBean.isSuccess()) {
                                // The add request is built inside the upload callback, so the
                                // picture value from the server is available for t_headpic.
                                NetUtils.post(EditTrainTeacherActivity.this)
                                        .url("http://www.edu-portal.example/index.php/Api/teacher_add")
                                        .addParams("px_id", px_id)
                                        .addParams("t_name", name)
                                        .addParams("t_gratime", "" + time)
                                        .addParams("t_graschool", school)
                                        .addParams("t_specialty", zhuanye)
                                        .addParams("t_jianje", jiajie)
                                        .addParams("t_headpic", jsonObject.getString("pic"))
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                ToastHelper.toast("添加失败");
                                                dismissLoadingDialog();
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                dismissLoadingDialog();
                                                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                                if (baseBean.isSuccess()) {
                                                    EventBus.getDefault().post(new TeacherChangeEvent());
                                                    finish();
                                                } else {
                                                    ToastHelper.toast(baseBean.msg);
                                                }
                                            }
                                        });
                            } else {
                                dismissLoadingDialog();
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Add path used by both buttons when no bean was passed in. It requires a photo, uploads it,
     * and then posts to the add endpoint. On success it fills a bean with the sent values, the new
     * record's id and the uploaded picture, then opens TeacherRenZhengActivity with it and closes.
     */
    private void addTeacher2() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.toast("请输入教师姓名");
            return;
        }
        String school = etSchool.getText().toString();
        if (TextUtils.isEmpty(school)) {
            ToastHelper.toast("请输入毕业院校");
            return;
        }
        String zhuanye = etZhuanye.getText().toString();
        if (TextUtils.isEmpty(zhuanye)) {
            ToastHelper.toast("请输入专业名称");
            return;
        }
        String jiajie = etJianjie.getText().toString();
        if (TextUtils.isEmpty(jiajie)) {
            ToastHelper.toast("请输入简介");
            return;
        }
        if (time == null) {
            ToastHelper.toast("请选择毕业时间");
            return;
        }
        // A photo is required when adding; without one nothing is uploaded or sent.
        if (filePath == null || TextUtils.isEmpty(filePath)) {
            ToastHelper.toast("请选择头像");
            return;
        }
        showLoadingDialog("上传中...");
        final File file = new File(filePath);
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
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            // The upload's res must hold a JSON object with a pic key; otherwise
                            // the catch at the end shows the upload failure toast.
                            JSONObject jsonObject = new JSONObject(baseBean.res);
                            if (baseBean.isSuccess()) {
                                NetUtils.post(EditTrainTeacherActivity.this)
                                        .url("http://www.edu-portal.example/index.php/Api/teacher_add")
                                        .addParams("px_id", px_id)
                                        .addParams("t_name", name)
                                        .addParams("t_gratime", "" + time)
                                        .addParams("t_graschool", school)
                                        .addParams("t_specialty", zhuanye)
                                        .addParams("t_jianje", jiajie)
                                        .addParams("t_headpic", jsonObject.getString("pic"))
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                ToastHelper.toast("添加失败");
                                                dismissLoadingDialog();
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                dismissLoadingDialog();
                                                // This parse uses the add response; it is separate
                                                // from the upload response read above.
                                                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                                if (baseBean.isSuccess()) {
                                                    // Creates the bean when none exists, as happens when
                                                    // the buttons route here with no bean passed in.
                                                    if (teacherBean == null){
                                                        teacherBean = new TeacherBean();
                                                    }
                                                    try {
                                                        // The new record's id is read from the id key of the
                                                        // add response's res object. If that read throws,
                                                        // t_id stays as it was and the flow still continues
                                                        // to the next screen.
                                                        teacherBean.setT_id(new JSONObject(baseBean.res).getString("id"));
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    teacherBean.setPx_id(px_id);
                                                    teacherBean.setT_name(name);
                                                    teacherBean.setT_gratime(time);
                                                    teacherBean.setT_graschool(school);
                                                    teacherBean.setT_specialty(zhuanye);
                                                    teacherBean.setT_jianje(jiajie);
                                                    try {
                                                        // This is the same pic value sent as t_headpic, so
                                                        // the bean matches what the server stored.
                                                        teacherBean.setT_headpic(jsonObject.getString("pic"));
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    EventBus.getDefault().post(new TeacherChangeEvent());
                                                    Intent intent = new Intent(EditTrainTeacherActivity.this,TeacherRenZhengActivity.class);
                                                    intent.putExtra("px_id",px_id);
                                                    intent.putExtra("teacherBean",teacherBean);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    ToastHelper.toast(baseBean.msg);
                                                }
                                            }
                                        });
                            } else {
                                dismissLoadingDialog();
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                            dismissLoadingDialog();
                            ToastHelper.toast("上传文件失败");
                        }
                    }
                });
    }

    /**
     * Opens the image selector for a single photo, with a camera entry and no cropping. The
     * request code 1 passed below is the one onActivityResult checks for.
     */
    @OnClick(R.id.ivPic)
    public void ivPic() {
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

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, 1);
    }

    /**
     * Shows a date picker limited to year, month and day, which are the first three of the six
     * type flags, and it opens at today's date. The chosen date is formatted once as yyyy-MM-dd
     * for both the label and time, so the value shown matches the value sent.
     */
    @OnClick(R.id.tvTime)
    public void tvTime() {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                tvTime.setText(simpleDateFormat.format(date));
                time = simpleDateFormat.format(date);
            }
        })
                .setTitleText("请选择开始时间")
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Local path of the photo chosen in the selector. It stays null until a photo is picked; a
     * non-empty value makes the save methods upload the file before sending the record.
     */
    String filePath;

    /**
     * Handles only request code 1 with RESULT_OK and a non-null intent. It takes the first path
     * from the selector's result list, stores it and previews it. A missing or empty list leaves
     * the previous filePath unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {

            List<String> pathList = data.getStringArrayListExtra("result");

            if (pathList == null || pathList.size() == 0) return;
            // 获取图片存储路径

            filePath = pathList.get(0);

            // The picked file is loaded from local storage straight into ivPic, replacing the
            // picture shown in initView.
            Glide.with(this).load(new File(filePath)).into(ivPic);

        }
    }
}
