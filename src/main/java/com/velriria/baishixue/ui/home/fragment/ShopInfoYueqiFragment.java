/*
 * Shows a two-column grid of items parsed from a JSON array string passed in through the fragment
 * arguments; no request is made here.
 */
package com.velriria.baishixue.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.YueQiListAdapter;
import com.velriria.baishixue.base.BaiShiXueFragment;
import com.velriria.baishixue.bean.ShopYueqiBean;

import java.util.List;

public class ShopInfoYueqiFragment extends BaiShiXueFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    String yueqi;

    /**
     * The list travels as a JSON string under "yueqi", and initView depends on these arguments
     * being set.
     */
    public static ShopInfoYueqiFragment newInstance(String yueqi) {
        ShopInfoYueqiFragment shopInfoYueqiFragment = new ShopInfoYueqiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("yueqi", yueqi);
        shopInfoYueqiFragment.setArguments(bundle);
        return shopInfoYueqiFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shopinfo_yueqi;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        yueqi = getArguments().getString("yueqi");
        // When parsing yields no list, the recycler view is left without an adapter or layout
        // manager and shows nothing.
        List<ShopYueqiBean> yueqiBeans = JSON.parseArray(yueqi, ShopYueqiBean.class);
        if (yueqiBeans != null) {
            YueQiListAdapter yueQiListAdapter = new YueQiListAdapter(getActivity(), yueqiBeans);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setAdapter(yueQiListAdapter);
        }
    }

    @Override
    protected void initData() {

    }
}
