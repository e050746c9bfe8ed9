/*
 * Shows one category of the user's orders, chosen by the int type argument, in a pull-to-refresh
 * list with load-more turned off. initData and each pull-down call getData. getData posts the
 * stored login id, the page and the type, then replaces the whole adapter list with the returned
 * orders. Tapping a row opens the payment result screen for that order id.
 */
package com.velriria.baishixue.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.OrderListAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaiShiXueFragment;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.bean.OrderBean;
import com.velriria.baishixue.ui.home.activity.PayReslutActivity;
import com.velriria.baishixue.utils.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TicketOrderFragment extends BaiShiXueFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    OrderListAdapter orderListAdapter;
    /**
     * The order category sent as the "type" parameter. It is set from the arguments in initView
     * and does not change after that.
     */
    int type;
    /**
     * Serves only as the adapter's initial list; responses replace the adapter data with a new
     * list instead of filling this one.
     */
    List<OrderBean> orderBeans = new ArrayList<>();
    /**
     * Only initData writes it, always to 1, so every request asks for the first page.
     */
    int page = 1;

    /**
     * Callers must create the fragment here, because initView reads "type" from getArguments()
     * without a null check; a missing key reads as 0.
     */
    public static TicketOrderFragment newInstance(int type) {
        TicketOrderFragment ticketOrderFragment = new TicketOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ticketOrderFragment.setArguments(bundle);
        return ticketOrderFragment;

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_common_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        type = getArguments().getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderListAdapter = new OrderListAdapter(getActivity(), orderBeans);
        recyclerView.setAdapter(orderListAdapter);
        // With load-more off, only a pull-down calls getData again after the first load.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });


        orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), PayReslutActivity.class);
                // Only the order id is passed on.
                intent.putExtra("or_id", orderListAdapter.getItem(position).getOr_id());
                startActivity(intent);
            }
        });
    }

    private void getData() {
        Log.e("333333", "");
        NetUtils.post(getActivity()).url("http://www.app-server.example/index.php/Api/order")
                .addParams("us_id", SPHelper.getString(getActivity(), "login_id"))
                .addParams("page", page + "")
                .addParams("type", type + "").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        StringUtils.finishRefresh(refreshLayout);

                        showEmptyView(orderListAdapter);


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Stopping the indicator first means it stops even if parsing below
                            // throws.
                            StringUtils.finishRefresh(refreshLayout);

                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                // Orders are read from the "data" key of res; a missing key throws
                                // JSONException and reaches the catch.
                                List<OrderBean> temp = JSON.parseArray(jsonObject.getString("data"), OrderBean.class);
                                if (temp == null || temp.size() == 0) {

                                    showEmptyView(orderListAdapter);


                                } else {
                                    // Replaces all rows with this response, so a refresh never
                                    // keeps orders from an earlier load.
                                    orderListAdapter.setNewData(temp);

                                }
                            } else {
                                ToastHelper.toast(baseBean.msg);
                                showEmptyView(orderListAdapter);


                            }
                        } catch (Exception e) {
                            // Any failure, including a null parsed body, ends here in
                            // showEmptyView.
                            showEmptyView(orderListAdapter);

                        }

                    }
                });

    }

    @Override
    protected void initData() {
        // Resetting here keeps the first load on page 1.
        page = 1;
        getData();
    }
}
