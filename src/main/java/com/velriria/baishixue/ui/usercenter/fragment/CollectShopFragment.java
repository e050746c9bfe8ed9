/*
 * Presents the user's saved entries returned for type_id 2 in a pull-to-refresh list and opens
 * ShopInfoActivity for a tapped row. initView builds the list, adapter and listeners; getData is
 * then run by initData and by each pull. The request callbacks end the refresh, parse the reply
 * and either put the new rows in the adapter or leave the empty view. Because the callbacks use
 * the adapter and refresh layout, initView must run before getData.
 */
package com.velriria.baishixue.ui.usercenter.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velriria.baishixue.adapter.CollectAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaiShiXueFragment;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.bean.CollectBean;
import com.velriria.baishixue.ui.home.activity.ShopInfoActivity;
import com.velriria.baishixue.utils.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 收藏 商家
 */

public class CollectShopFragment extends BaiShiXueFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    CollectAdapter collectAdapter;
    List<CollectBean> collectBeans = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_common_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only pull-down is enabled, since the request carries no paging and returns the full
        // list.
        refreshLayout.setEnableLoadmore(false);
        collectAdapter = new CollectAdapter(getActivity(), collectBeans);
        recyclerView.setAdapter(collectAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ShopInfoActivity.class);
                // The row's sc_id goes out as shop_id; tapping position 1 passes the second
                // entry's sc_id.
                intent.putExtra("shop_id", collectAdapter.getItem(position).getSc_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the uid stored under login_id with type_id 2; sibling fragments use 1, 3 and 4 against
     * the same endpoint.
     */
    private void getData() {
        NetUtils.post(getActivity()).url("http://api.host.example/index.php/Api/collection")
                .addParams("uid", SPHelper.getString(getActivity(), "login_id"))
                .addParams("type_id", "2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Finishing the refresh first means a failed call does not leave the spinner
                // running; existing rows are kept.
                StringUtils.finishRefresh(refreshLayout);
                ToastHelper.toast("获取失败");
                showEmptyView(collectAdapter);
            }

            @Override
            public void onResponse(String response, int id) {
                StringUtils.finishRefresh(refreshLayout);
                // Set before parsing, so any early exit or exception still leaves the empty view
                // in place.
                showEmptyView(collectAdapter);
                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean.isSuccess()) {
                        // The list field inside the res object is read as a JSON array of
                        // CollectBean; without that key org.json throws and the catch takes over.
                        List<CollectBean> temp = JSON.parseArray(new JSONObject(baseBean.res).getString("list"), CollectBean.class);
                        if (temp != null && temp.size() != 0) {
                            collectAdapter.setNewData(temp);
                        } else {
                            // Passing null empties the list, so a blank reply after a full one
                            // does not leave stale rows on screen.
                            collectAdapter.setNewData(null);
                            showEmptyView(collectAdapter);
                        }
                    } else {
                        // A reply flagged unsuccessful leaves the rows alone and toasts the msg
                        // the server sent.
                        showEmptyView(collectAdapter);
                        ToastHelper.toast(baseBean.msg);
                    }
                } catch (Exception e) {
                    // Unparseable JSON or a null result ends here with no message and the current
                    // rows unchanged.
                    showEmptyView(collectAdapter);
                }
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }
}
