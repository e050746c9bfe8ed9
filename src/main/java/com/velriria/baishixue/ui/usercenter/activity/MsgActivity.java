/*
 * Shows the signed-in user's messages in a swipeable list with pull-to-refresh. initData and each
 * refresh call getData, which posts the stored login_id and, on success, builds a fresh
 * MsgListAdapter from the reply's list. The adapter field is the shared state that row clicks and
 * the swipe menu read later. Swiping a row reveals one delete button that calls delete; it asks
 * the server to remove the message and drops the row once the server agrees. Tapping a row opens
 * MsgInfoActivity with the message id.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.DensityUtil;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.jarhead.common.commonwidget.slide.SwipeMenu;
import com.jarhead.common.commonwidget.slide.SwipeMenuCreator;
import com.jarhead.common.commonwidget.slide.SwipeMenuItem;
import com.jarhead.common.commonwidget.slide.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.MsgListAdapter;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.MsgBean;
import com.velriria.baishixue.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class MsgActivity extends ToolBarActivity {

    @Bind(R.id.lvMsg)
    SwipeMenuListView lvMsg;
    List<MsgBean> msgBeens = new ArrayList<>();
    /**
     * Null until the first successful load and replaced on each refresh. The handlers below read
     * it at click time, so they always see the current list; rows only exist once an adapter is
     * set, so no handler runs while it is null.
     */
    MsgListAdapter adapter;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Builds the single menu item every swiped row shows; it sits at index 0, which the click
        // listener below maps to delete.
        SwipeMenuCreator creater = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        MsgActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(MsgActivity.this,
                        90));

                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);

                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        lvMsg.setMenuCreator(creater);
        lvMsg.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only index 0 exists because the creator adds one item; any other index does
                // nothing.
                switch (index) {

                    case 0: {
                        delete(position);
                        break;
                    }


                }

                return false;
            }
        });

        lvMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the row's show_icon value in the loaded data and redraws before leaving;
                // this change is local only, and nothing is sent to the server here.
                adapter.getItem(position).setShow_icon(0);
                adapter.notifyDataSetChanged();
                Intent intent =new Intent(MsgActivity.this,MsgInfoActivity.class);
                // MsgInfoActivity reads this back with getStringExtra, so the id must be put in as
                // a String.
                intent.putExtra("message_id",adapter.getItem(position).getMes_id());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });

    }

    @Override
    public void initData() {
        getData();

    }

    @Override
    public void onRightClick() {

    }


    /**
     * Requests the message list for the login_id kept in SPHelper and swaps in a new adapter on
     * success. A failed flag or an unparsable body shows the no-messages toast and keeps the
     * previous list, while a network error only stops the refresh spinner.
     */
    public void getData() {
        OkHttpUtils
                .post()
                .url("http://www.app-server.example/index.php/Api/message")
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        StringUtils.finishRefresh(refreshLayout);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Stopped before parsing so the spinner ends even when parsing throws.
                        StringUtils.finishRefresh(refreshLayout);
                        Log.e("XXX", response);

                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // res is itself a JSON string whose list field holds the array, so
                                // a missing list key throws and lands in the catch below.
                                List<MsgBean> msgList = JSON.parseArray(new JSONObject(baseBean.res).getString("list"), MsgBean.class);
                                adapter = new MsgListAdapter(MsgActivity.this, msgList);
                                lvMsg.setAdapter(adapter);
                            } else {
                                ToastHelper.toast("暂无消息");
                            }
                        } catch (Exception e) {
                            ToastHelper.toast("暂无消息");
                        }
                    }
                });
    }

    /**
     * Asks the server to delete the message at position for the current user and removes it from
     * the adapter only after a success reply. A failed flag shows a toast, while a network error
     * or an unparsable reply leaves the row as it was.
     */
    private void delete(int position) {
        // Captured before the request so the reply removes this bean rather than whatever sits at
        // position when it arrives.
        final MsgBean msgBean = adapter.getItem(position);
        OkHttpUtils
                .post()
                .url("http://www.app-server.example/index.php/Api/message_del")
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .addParams("message_id", msgBean.getMes_id())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                adapter.remover(msgBean);
                            } else {
                                ToastHelper.toast("删除失败");
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

}
