/*
 * Shows one shop's details without any network call. newInstance stores the shop as a JSON string
 * in the arguments. initView parses that string, fills a header view with a picture banner, the
 * shop text and its introduction, and attaches the header to a list that has no rows of its own.
 */
package com.velriria.baishixue.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.ShopAdapter;
import com.velriria.baishixue.base.BaiShiXueFragment;
import com.velriria.baishixue.bean.HomeShopBean;
import com.velriria.baishixue.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoDesFragment extends BaiShiXueFragment {
    Banner bannerView;
    TextView tvText;
    TextView mstd;
    TextView tvJianjie;
    View headerView;
    String shop;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Callers must create the fragment through this method, because initView reads the "shop"
     * argument from getArguments() without a null check.
     */
    public static ShopInfoDesFragment newInstance(String shop) {
        ShopInfoDesFragment shopInfoDesFragment = new ShopInfoDesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shop", shop);
        shopInfoDesFragment.setArguments(bundle);
        return shopInfoDesFragment;

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shopinfo_des;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        // Inflated with no parent so it can be given to the adapter below as a list header rather
        // than joining the layout directly.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_shopinfo_des1, null);
        bannerView = (Banner) headerView.findViewById(R.id.banner);
        tvText = (TextView) headerView.findViewById(R.id.tvText);
        mstd = (TextView) headerView.findViewById(R.id.mstd);
        tvJianjie = (TextView) headerView.findViewById(R.id.tvJianjie);
        shop = getArguments().getString("shop");
        // With an empty or missing argument, no view is filled and the list gets no adapter.
        if (!TextUtils.isEmpty(shop)) {
            // The argument must be valid JSON for HomeShopBean; nothing here catches a parse
            // failure.
            HomeShopBean homeShopBean = JSON.parseObject(shop, HomeShopBean.class);
            String picStr = homeShopBean.getShop_pic();
            if (TextUtils.isEmpty(picStr)) {
                bannerView.setVisibility(View.GONE);
            } else {

                List<String> urls = new ArrayList<>();
                if (!TextUtils.isEmpty(picStr)) {
                    // shop_pic holds comma-separated picture paths, and each path is prefixed with
                    // the server base. For example, "a.jpg,b.jpg" gives two banner URLs, and
                    // "a.jpg," gives one, because split drops trailing empty strings.
                    String[] pics = picStr.split(",");
                    for (String pic : pics) {
                        urls.add("http://www.app-server.example/" + pic);
                    }
                }


                bannerView.setImages(urls)
                        .setImageLoader(new GlideImageLoader())
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                            }
                        })
                        .start();
            }
            tvText.setText(homeShopBean.getShop_text());
            if (homeShopBean.getShop_introduce() != null) {
                // Each "\r\r" pair in the introduction becomes a single line break.
                tvJianjie.setText(homeShopBean.getShop_introduce().replace("\r\r", "\n"));
            }


            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The list starts with no items, so only the header shows, and the banner and texts
            // scroll as part of the list.
            ShopAdapter shopAdapter = new ShopAdapter(getActivity(), new ArrayList<HomeShopBean>());
            shopAdapter.addHeaderView(headerView);
            recyclerView.setAdapter(shopAdapter);
        }


    }

    @Override
    protected void initData() {

    }
}
