/*
 * Lists the courses of one training entry and lets the user add, edit or delete them. The list is
 * fetched by a POST carrying the px_id extra. It runs on first load, on pull-to-refresh and
 * whenever a CourseRefreshEvent is posted on the EventBus. Adding and editing both open
 * EditClassActivity with parent_id: adding also passes px_id, and editing passes the selected
 * course. Deleting posts the course id and drops the row only after the server reports success.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.DelCourseListAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.CourseBean;
import com.velriria.baishixue.event.CourseRefreshEvent;
import com.velriria.baishixue.utils.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AddClassActivity extends ToolBarActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView around courseBeans, so it is null before then. Both option callbacks
     * read rows through the adapter, not through courseBeans.
     */
    DelCourseListAdapter delCourseListAdapter;
    List<CourseBean> courseBeans = new ArrayList<>();
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read once from the launching intent in initView and forwarded to EditClassActivity for both
     * adding and editing. px_id, by contrast, is re-read from the intent each time it is used.
     */
    String parent_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_class;
    }

    @Override
    public void initPresenter() {
        // Must stay paired with the unregister in onDestroy. Otherwise the bus keeps a reference
        // to the destroyed activity and keeps calling getData on it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        parent_id = getIntent().getStringExtra("parent_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only pull-to-refresh is enabled, since the whole list arrives in one request with no
        // paging.
        refreshLayout.setEnableLoadmore(false);
        delCourseListAdapter = new DelCourseListAdapter(this, courseBeans);
        recyclerView.setAdapter(delCourseListAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        delCourseListAdapter.setOnOptionListener(new DelCourseListAdapter.OnOptionListener() {
            @Override
            public void onSkip(int position) {
                // 跳转修改
                Intent intent = new Intent(AddClassActivity.this, EditClassActivity.class);
                intent.putExtra("parent_id", parent_id);
                // For this putExtra call to compile, CourseBean must be Serializable or
                // Parcelable.
                intent.putExtra("course", delCourseListAdapter.getItem(position));
                startActivity(intent);
            }

            @Override
            public void onDel(final int position) {
                // The bean is captured before the request so the success callback removes this
                // exact item. Removing by the original position could hit a different row if the
                // list changed while the request was in flight.
                final CourseBean courseBean = delCourseListAdapter.getItem(position);
                NetUtils.post(AddClassActivity.this)
                        .url("http://www.school-portal.example/index.php/Api/course_del")
                        .addParams("cou_id", courseBean.getCou_id())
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
                                    // Removes by object, then redraws the whole list. A rejected
                                    // deletion leaves the list untouched and shows the server's
                                    // msg.
                                    delCourseListAdapter.getData().remove(courseBean);
                                    delCourseListAdapter.notifyDataSetChanged();
                                } else {
                                    ToastHelper.toast(baseBean.msg);
                                }
                            }
                        });
            }
        });
    }


    private void getData() {
        NetUtils.post(this)
                .url("http://www.school-portal.example/index.php/Api/course_list")
                .addParams("px_id", getIntent().getStringExtra("px_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh spinner is stopped on both the error and response paths,
                        // before any parsing, so no outcome leaves it spinning.
                        StringUtils.finishRefresh(refreshLayout);
                        showEmptyView(delCourseListAdapter, "获取数据异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        StringUtils.finishRefresh(refreshLayout);
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // res is JSON text whose "list" key holds the course array. For
                                // example, res {"list":[{...},{...}]} yields two CourseBeans. A
                                // missing key or malformed text throws, landing in the catch below
                                // with the error empty view.
                                List<CourseBean> temp = JSON.parseArray(new JSONObject(baseBean.res).getString("list"), CourseBean.class);
                                delCourseListAdapter.setNewData(temp);
                            } else {
                                ToastHelper.toast(baseBean.msg);
                                // On a server-side rejection, the message is toasted and the list
                                // area switches to the default empty view.
                                showEmptyView(delCourseListAdapter);
                            }
                        } catch (Exception e) {
                            showEmptyView(delCourseListAdapter, "获取数据异常");
                        }
                    }
                });
    }

    /**
     * Runs on the main thread whatever thread posted the event, and each event triggers a full
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseRefreshEvent event) {
        getData();
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void onRightClick() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @OnClick(R.id.tvAdd)
    public void tvAdd(){
        Intent intent = new Intent(this, EditClassActivity.class);
        intent.putExtra("px_id", getIntent().getStringExtra("px_id"));
        intent.putExtra("parent_id", parent_id);
        startActivity(intent);
    }

}
