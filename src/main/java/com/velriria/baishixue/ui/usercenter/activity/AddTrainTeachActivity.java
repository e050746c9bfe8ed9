/*
 * Shows the teachers of one training entry, identified by the px_id extra, and lets the user add,
 * open or delete them. initData posts px_id with the stored login id and fills the adapter from
 * the response's "teacher" array. It runs on first load and again on every TeacherChangeEvent.
 * Adding and opening both go to EditTrainTeacherActivity with px_id, and opening also carries the
 * chosen teacher. Deleting posts the teacher id and removes the row only when the server reports
 * success.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.TeacherAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.TeacherBean;
import com.velriria.baishixue.event.TeacherChangeEvent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AddTrainTeachActivity extends ToolBarActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built in initView over teacherBeans, and all later reads and updates go through the adapter.
     */
    TeacherAdapter teacherAdapter;
    List<TeacherBean> teacherBeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_train_teach;
    }

    @Override
    public void initPresenter() {
        // Paired with the unregister in onDestroy so the bus does not keep calling initData on a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        teacherAdapter = new TeacherAdapter(this, teacherBeans);
        recyclerView.setAdapter(teacherAdapter);
        teacherAdapter.setOnOptionListener(new TeacherAdapter.OnOptionListener() {
            @Override
            public void onDel(final int position) {
                // Captured before the request so the success callback removes this bean even if
                // positions shift before the reply arrives.
                final TeacherBean teacherBean = teacherAdapter.getItem(position);
                NetUtils
                        .post(AddTrainTeachActivity.this)
                        .url("http://www.school-portal.example/index.php/Api/teacher_del")
                        .addParams("t_id", teacherBean.getT_id())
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
                                    teacherAdapter.getData().remove(teacherBean);
                                    teacherAdapter.notifyDataSetChanged();
                                } else {
                                    ToastHelper.toast(baseBean.msg);
                                }
                            }
                        });
            }

            @Override
            public void onClick(int position) {
                TeacherBean teacherBean = teacherAdapter.getItem(position);
                Intent intent = new Intent(AddTrainTeachActivity.this, EditTrainTeacherActivity.class);
                // For this putExtra call to compile, TeacherBean must be Serializable or
                // Parcelable.
                intent.putExtra("teacherBean", teacherBean);
                intent.putExtra("px_id", getIntent().getStringExtra("px_id"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Sends px_id together with the "login_id" value from shared preferences as uid.
        NetUtils.post(this)
                .url("http://www.school-portal.example/index.php/Api/training_show")
                .addParams("px_id", getIntent().getStringExtra("px_id"))
                .addParams("uid", SPHelper.getString(this, "login_id"))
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
                                // res is JSON text whose "teacher" key holds the array. A missing
                                // key or malformed text throws into the catch, which only toasts
                                // and leaves the current rows as they were.
                                List<TeacherBean> temp = JSON.parseArray(new JSONObject(baseBean.res).getString("teacher"), TeacherBean.class);
                                teacherAdapter.setNewData(temp);
                            } else {
                                // On a server-side failure only the message is toasted, and the
                                // existing rows stay on screen.
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                            ToastHelper.toast("获取失败");
                        }
                    }
                });
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Reloads the whole list on the main thread whenever a TeacherChangeEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeacherChangeEvent teacherChangeEvent) {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tvAddTeac)
    public void tvAddTeac() {
        Intent intent = new Intent(this, EditTrainTeacherActivity.class);
        intent.putExtra("px_id", getIntent().getStringExtra("px_id"));
        startActivity(intent);
    }
}
