/*
 * Shows a paged, filterable list of tickets and opens the ticket detail screen for a tapped row.
 * getData posts the current page, the category id string, the stored location and two optional
 * sort flags. It then replaces the adapter's list for page 1 or appends for later pages. The first
 * load, pull-to-refresh and each filter change reset page to 1, while load-more increments it.
 * initClassType separately fills the parallel category lists offered by the drop-down popup, and a
 * choice there rebuilds typeId from the intent's base id before reloading.
 */
package com.velriria.baishixue.ui.home.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.TicketAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.HomeInfoTypeBean;
import com.velriria.baishixue.bean.TicketBean;
import com.velriria.baishixue.utils.StringUtils;
import com.velriria.baishixue.widget.SelectPopupWindow;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketListActivity extends ToolBarActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tvFirst)
    TextView tvFirst;
    @Bind(R.id.tvSecond)
    TextView tvSecond;
    @Bind(R.id.tvThird)
    TextView tvThird;
    TicketAdapter ticketAdapter;
    /**
     * Rows shown by the adapter; a page-1 response replaces this reference with the parsed list,
     * and later pages append to it.
     */
    List<TicketBean> ticketBeans = new ArrayList<>();

    /**
     * The popup's first-level categories; once loaded, index 0 is a synthetic 全部 entry carrying
     * the base category id.
     */
    List<HomeInfoTypeBean> parents = new ArrayList<>();
    /**
     * Kept parallel to parents: childs.get(i) holds the sub-categories of parents.get(i), and the
     * 全部 entry gets an empty list so the indices stay aligned.
     */
    List<List<HomeInfoTypeBean>> childs = new ArrayList<>();
    SelectPopupWindow mPopupWindow;
    /**
     * typeId is the comma-joined category filter actually sent, while typeids keeps the intent's
     * original id as the base it is rebuilt from.
     */
    String typeId;
    String typeids;
    /**
     * Sort flags: an empty string means off, and any other value makes getData send 1 for that
     * parameter.
     */
    String praise = "";
    String distance_sort = "";
    /**
     * One-based page of the most recent request; the stale-response check in getData compares
     * against it.
     */
    int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        tvFirst.setText(getIntent().getStringExtra("type_name"));
        typeId = getIntent().getStringExtra("type_id");
        typeids = getIntent().getStringExtra("type_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setEnableLoadmore(true);
        ticketAdapter = new TicketAdapter(this, ticketBeans);
        recyclerView.setAdapter(ticketAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The load-more footer is closed by a 500 ms timer, whenever the response actually
                // arrives.
                refreshlayout.finishLoadmore(500);
                page++;
                getData();
            }
        });
        page = 1;
        getData();
        ticketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TicketListActivity.this, TicketInfoActivity.class);
                // Only the tapped ticket's pw_id is passed to the detail screen.
                intent.putExtra("pw_id", ticketAdapter.getItem(position).getPw_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        initClassType();

    }

    @Override
    public void onRightClick() {

    }


    /**
     * Requests the category tree and keeps the children of the entry whose c_id equals typeId, so
     * typeId must already hold the intent's id. If no entry matches or its children are empty,
     * parents and childs stay empty and the popup has nothing to offer. Network errors and parse
     * failures are ignored.
     */
    private void initClassType() {
        NetUtils.post(this)
                .url("http://www.app.example/index.php/Api/classify_query2")
                .addParams("c_type", "5")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onResponse(String response, int id) {
                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean.isSuccess()) {
                        JSONObject res = new JSONObject(baseBean.res);
                        JSONArray jsonArray = new JSONArray(res.getString("list"));
                        String reslut = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (typeId.equals(jsonArray.getJSONObject(i).getString("c_id"))) {
                                reslut = jsonArray.getJSONObject(i).getString("children");
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(reslut)) {
                            return;
                        }
                        HomeInfoTypeBean homeInfoTypeBean = new HomeInfoTypeBean();
                        homeInfoTypeBean.setC_id(typeId);
                        homeInfoTypeBean.setC_name("全部");
                        parents.add(homeInfoTypeBean);
                        parents.addAll(JSON.parseArray(reslut, HomeInfoTypeBean.class));
                        for (HomeInfoTypeBean singleBean : parents) {
                            // Because the match is by name, any server child called 全部 also gets
                            // an empty child list; in every case one list is added per parent,
                            // keeping childs aligned with parents.
                            if (singleBean.getC_name().equals("全部")) {
                                childs.add(new ArrayList<>());
                                continue;
                            }
                            // Each remaining parent's children field is itself a JSON array
                            // string, parsed into that parent's drop-down list.
                            List<HomeInfoTypeBean> temp = JSON.parseArray(singleBean.getChildren(), HomeInfoTypeBean.class);
                            childs.add(temp);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void getData() {
        PostFormBuilder postFormBuilder = NetUtils.post(this)
                .url("https://www.app.example/index.php/Api/ticket_list")
                .addParams("page", page + "")
                .addParams("type_id", typeId)
                .addParams("location", SPHelper.getString(this, "lon") + "," + SPHelper.getString(this, "lat"));
        if (!TextUtils.isEmpty(praise)) {
            postFormBuilder.addParams("praise", "1");
        }
        if (!TextUtils.isEmpty(distance_sort)) {
            postFormBuilder.addParams("distance_sort", "1");
        }
        // Captured because page may change before the callback runs, so the response is judged by
        // the page it was requested for.
        final int sentPage = page;
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                StringUtils.finishRefresh(refreshLayout);
                ToastHelper.toast("获取失败");
                showEmptyView(ticketAdapter);
            }

            @Override
            public void onResponse(String response, int id) {
                // A later page asked for before a refresh or filter change belongs to the old list.
                if (sentPage > page) {
                    // Example: load-more sends page 3, then a refresh sets page back to 1. When
                    // the page-3 reply arrives, 3 > 1 and it is dropped. A page-1 reply that
                    // arrives after load-more moved page to 2 still passes.
                    return;
                }
                StringUtils.finishRefresh(refreshLayout);
                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean.isSuccess()) {
                        JSONObject res = new JSONObject(baseBean.res);
                        List<TicketBean> temp = JSON.parseArray(res.getString("data"), TicketBean.class);
                        // An empty reply shows the empty view only for page 1; an empty later page
                        // leaves the existing rows as they are.
                        if (temp != null && temp.size() != 0) {
                            if (sentPage == 1) {
                                ticketBeans = temp;
                                ticketAdapter.setNewData(ticketBeans);
                            } else {
                                for (int i = 0; i < temp.size(); i++) {
                                    ticketBeans.add(temp.get(i));
                                }
                                ticketAdapter.setNewData(ticketBeans);
                            }
                        } else {
                            if (sentPage == 1) {
                                showEmptyView(ticketAdapter);
                            }
                        }

                    } else {
                        // A server-side failure shows the empty view whatever page was requested,
                        // along with the server's message.
                        showEmptyView(ticketAdapter);
                        ToastHelper.toast(baseBean.msg);
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Rebuilds typeId from the base each time so choices do not pile up. Child position -1 means a
     * parent row was chosen: base 7 with parent c_id 12 gives 7,12, and the 全部 row gives 7,7.
     * Choosing child c_id 30 under parent 12 gives 7,12,30 and puts the child's name on the label.
     */
    private SelectPopupWindow.SelectCategory selectCategory = new SelectPopupWindow.SelectCategory() {
        @Override
        public void selectCategory(int parentSelectposition, int childrenSelectposition) {
            typeId = typeids;
            if (childrenSelectposition == -1) {
                tvFirst.setText(getIntent().getStringExtra("type_name"));
                typeId = typeId + "," + parents.get(parentSelectposition).getC_id();
            } else {
                typeId = typeId + "," + parents.get(parentSelectposition).getC_id();
                typeId = typeId + "," + childs.get(parentSelectposition).get(childrenSelectposition).getC_id();
                tvFirst.setText(childs.get(parentSelectposition).get(childrenSelectposition).getC_name());
            }
            page = 1;
            getData();
        }
    };

    @OnClick(R.id.tvFirst)
    public void tvFirst() {
        // The popup is built once, on the first tap, from the parents and childs lists, and reused
        // on later taps.
        if (mPopupWindow == null) {
            mPopupWindow = new SelectPopupWindow(parents, childs, this, selectCategory);
        }
        mPopupWindow.showAsDropDown(tvFirst, -5, 10);
    }

    @OnClick(R.id.tvSecond)
    public void tvSecond() {
        // Each tap toggles the flag, tints the label to show its state and restarts from page 1.
        // The distance sort below works the same way, and both may be on together.
        if (TextUtils.isEmpty(praise)) {
            praise = "1";
            tvSecond.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            praise = "";
            tvSecond.setTextColor(getResources().getColor(R.color.textview_black_info));
        }
        page = 1;
        getData();
    }

    @OnClick(R.id.tvThird)
    public void tvThird() {
        if (TextUtils.isEmpty(distance_sort)) {
            distance_sort = "1";
            tvThird.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            distance_sort = "";
            tvThird.setTextColor(getResources().getColor(R.color.textview_black_info));
        }
        page = 1;
        getData();
    }
}
