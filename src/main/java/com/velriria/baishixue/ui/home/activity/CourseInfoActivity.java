/*
 * Shows one course's details, loaded from the server by the cou_id intent extra, and lets the user
 * open the dialer with the contact number returned alongside it. initData posts the request. On
 * success the response fills courseBean and phone, and initCourse copies the course into the
 * views. Until a response succeeds, phone is null and tvContact does nothing.
 */
package com.velriria.baishixue.ui.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.CourseBean;
import com.velriria.baishixue.utils.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class CourseInfoActivity extends ToolBarActivity {
    CourseBean courseBean;
    /**
     * Contact number from the same response as the course; it stays null until a load succeeds.
     */
    String phone;
    @Bind(R.id.ivPic)
    ImageView ivPic;
    @Bind(R.id.tvCourseName)
    TextView tvCourseName;
    @Bind(R.id.tvCoursePrice)
    TextView tvCoursePrice;
    @Bind(R.id.tvRenqun)
    TextView tvRenqun;
    @Bind(R.id.tvJichu)
    TextView tvJichu;
    @Bind(R.id.tvRenshu)
    TextView tvRenshu;
    @Bind(R.id.tvLiangdian)
    TextView tvLiangdian;
    @Bind(R.id.tvNeirong)
    TextView tvNeirong;
    int is_del_edit = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        NetUtils.post(this)
                .url("http://www.campus-app.example/index.php/Api/course_show")
                .addParams("cou_id", getIntent().getStringExtra("cou_id"))
                .addParams("uid",SPHelper.getString(this,"login_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("获取异常！");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // res is a JSON string with the course under data and the number
                                // under phone. A missing key throws and is reported by the catch
                                // below with the same message as a network error.
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                courseBean = JSON.parseObject(jsonObject.getString("data"), CourseBean.class);
                                phone = jsonObject.getString("phone");
                                initCourse();
                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                            ToastHelper.toast("获取异常！");
                        }
                    }
                });
    }

    private void initCourse() {
        // Data that parsed to null leaves the views at their layout defaults.
        if (courseBean == null) {
            return;
        } else {
            // cou_pic is treated as a path relative to the site root, so the host is prefixed
            // before loading it into ivPic.
            ImageLoader.loadImage(this, "http://www.campus-app.example/" + courseBean.getCou_pic(), ivPic);
            tvCourseName.setText(courseBean.getCou_name());

            // For example, a cou_money of 199 is shown as ￥199/期.
            tvCoursePrice.setText("￥" + courseBean.getCou_money() + "/期");
            tvRenqun.setText("适合人群：" + courseBean.getCou_crowd());
            tvJichu.setText("适合基础：" + courseBean.getCou_basics());
            tvRenshu.setText("上课人数：" + courseBean.getCou_renshu());
            // Highlights arrive separated by |, so a|b|c is shown as a、b、c. When the value is
            // null, the text view keeps its default.
            if (courseBean.getCou_liangdian() != null) {
                tvLiangdian.setText(courseBean.getCou_liangdian().replace("|","、"));
            }
            tvNeirong.setText(courseBean.getCou_text());

        }
    }

    @OnClick(R.id.tvContact)
    public void tvContact() {
        // An empty or null phone, either before the load succeeds or when the server sent none,
        // makes the tap do nothing. ACTION_DIAL only opens the dialer with the number filled in
        // and does not place the call.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }

    @Override
    public void onRightClick() {

    }
}
