/*
 * Loads a paged, distance-sorted list of shops into a pull-to-refresh list. Pull-down, load-more
 * and a location-change event all go through getData, which shares the page counter with them:
 * refresh resets it to 1, and load-more increments it before the request. A page-1 response
 * replaces shopsss, and later pages are appended to it. Tapping a row opens the shop screen by id,
 * and tapping the call button opens the dialer.
 */
package com.velriria.baishixue.ui.home.fragment;

import android.content.Intent;
import android.net.Uri;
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
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.ShopAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaiShiXueFragment;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.bean.HomeShopBean;
import com.velriria.baishixue.event.LocationChangeEvent;
import com.velriria.baishixue.ui.home.activity.ShopInfoActivity;
import com.velriria.baishixue.utils.StringUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ShopListFragment extends BaiShiXueFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ShopAdapter shopAdapter;
    /**
     * The page to request next, starting at 1. Only the refresh and load-more listeners and a
     * failed load-more change it.
     */
    int page = 1;
    /**
     * The list given to the adapter when it is created; after the first non-empty page the adapter
     * shows shopsss instead.
     */
    List<HomeShopBean> homeShopBeans = new ArrayList<>();
    /**
     * Accumulates the loaded pages. The page-1 result replaces it, and each later page is appended
     * to it.
     */
    List<HomeShopBean> shopsss = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_common_list;
    }

    @Override
    public void initPresenter() {
        // EventBus throws if this object registers while already registered, so this call must
        // stay paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationChangeEvent locationChangeEvent) {
        // autoRefresh runs the refresh listener, so a location change reloads from page 1 using
        // the newly stored location.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopAdapter = new ShopAdapter(getActivity(), homeShopBeans);
        shopAdapter.setShowKm(true);
        recyclerView.setAdapter(shopAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Ends the load-more indicator after 500 ms without waiting for the request.
                refreshLayout.finishLoadmore(500);
                // The counter is incremented before the request so that getData asks for the next
                // page; onError steps it back.
                page++;
                getData();
            }
        });

        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ShopInfoActivity.class);
                // The shop screen receives only the shop id, not the row's data.
                intent.putExtra("shop_id", shopAdapter.getItem(position).getShop_id());
                startActivity(intent);
            }
        });
        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeShopBean shopBean = shopAdapter.getItem(position);
                if (view.getId() == R.id.ibCall) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopBean.getShop_phone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

    }


    private void getData() {
        PostFormBuilder postFormBuilder = NetUtils.post(getActivity()).url("https://www.app-server.example/index.php/Api/shop_list")
                .addParams("distance_sort", "1")
                .addParams("page", page + "")
                .addParams("location", SPHelper.getString(getActivity(), "lonfj") + "," + SPHelper.getString(getActivity(), "latfj"));

        // The page sent: a later page answered after a reset to page 1 is dropped.
        final int sentPage = page;
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        StringUtils.finishRefresh(refreshLayout);
                        ToastHelper.toast("获取失败");
                        // A failed load-more is asked again by the next one.
                        if (sentPage > 1 && sentPage == page) {
                            page--;
                        }
                        showEmptyView(shopAdapter);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        StringUtils.finishRefresh(refreshLayout);
                        // finishRefresh has already run above, so the indicator stops even when a
                        // stale answer is dropped here.
                        if (sentPage > page) {
                            return;
                        }

                        showEmptyView(shopAdapter);
                        try {
                            // A malformed body, a null parse result or a missing "list" key in res
                            // all end in the catch below.
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                List<HomeShopBean> temp = JSON.parseArray(jsonObject.getString("list"), HomeShopBean.class);
                                // An empty later page leaves the shown list as it is, and page
                                // stays advanced.
                                if (temp == null || temp.size() == 0) {
                                    if (page == 1) {
                                        showEmptyView(shopAdapter);

                                    }
                                } else {
                                    if (page == 1) {
                                        // Page 1 replaces the accumulated list outright, dropping
                                        // rows from earlier loads.
                                        shopsss = temp;
                                        shopAdapter.setNewData(shopsss);
                                    } else {
                                        // Later pages are appended, and the whole list is handed
                                        // to the adapter again.
                                        for (int i = 0; i < temp.size(); i++) {
                                            shopsss.add(temp.get(i));
                                        }
                                        shopAdapter.setNewData(shopsss);
                                    }
                                }
                            } else {
                                showEmptyView(shopAdapter);

                                ToastHelper.toast(baseBean.msg);
                            }

                        } catch (Exception e) {

                            Log.e("#######", e.getMessage());
                            showEmptyView(shopAdapter);

                        }
                    }
                });
    }


    @Override
    protected void initData() {
        // The first load uses page 1 from the field initializer.
        getData();
    }
}
