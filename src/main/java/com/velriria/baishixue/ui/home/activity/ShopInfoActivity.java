/*
 * Shows one shop: a header with name, address, phone, favourite state and picture banner, above
 * three tabs. Loading runs as a chain of two requests. initData fetches the shop, stores its parts
 * as raw JSON text in fields, then calls initTitle, which fetches the category name for the middle
 * tab and, whatever the outcome, calls initViewPager. That method runs initShop to parse the
 * stored shop text and fill the header, and builds the tabs only if that parse yields a shop. The
 * favourite, map and phone buttons act on the state this chain leaves behind.
 */
package com.velriria.baishixue.ui.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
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
import com.velriria.baishixue.bean.BannerBean;
import com.velriria.baishixue.bean.HomeShopBean;
import com.velriria.baishixue.ui.home.fragment.ShopInfoCommentFragment;
import com.velriria.baishixue.ui.home.fragment.ShopInfoDesFragment;
import com.velriria.baishixue.ui.home.fragment.ShopInfoYueqiFragment;
import com.velriria.baishixue.utils.GlideImageLoader;
import com.velriria.baishixue.utils.NavigationUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ShopInfoActivity extends ToolBarActivity {

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.banner)
    Banner bannerView;
    @Bind(R.id.tvShopName)
    TextView tvShopName;
    @Bind(R.id.ivShoucang)
    ImageView ivShoucang;
    @Bind(R.id.tvShoucang)
    TextView tvShoucang;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvAddr)
    TextView tvAddr;
    /**
     * Filled in the same order as tabTitles, index for index, and read by the pager adapter by
     * position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    List<BannerBean> bannerBeans;
    HomeShopBean homeShopBean;
    /**
     * These five fields hold raw JSON text from the shop_show reply. They are unset until that
     * reply succeeds, and initShop and initViewPager read them afterwards.
     */
    private String yueqi;
    private String shop;
    /**
     * Favourite flag as text. initShop treats "0" as not saved and anything else as saved, while
     * llShoucang tests only for "1" and flips the flag between "1" and "2".
     */
    private String cellect;
    private String comment;
    private String banner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_info;
    }

    /**
     * Created only once all three fragments and titles are in place, because its page count is
     * fixed at three.
     */
    BottomTablayoutAdapter adapter;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
    }


    @Override
    public void initData() {
        // The dialog is dismissed in both callbacks below before any parsing, so a reply that
        // fails to parse does not leave it showing.
        showLoadingDialog("加载中...");
        // The shop id comes from the launching intent's "shop_id" extra, as set by the search
        // screen; uid is the stored login id.
        NetUtils.post(this).url("http://www.edu-portal.example/index.php/Api/shop_show")
                .addParams("shop_id", getIntent().getStringExtra("shop_id"))
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("加载失败");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // res carries the payload as JSON text, so it is parsed again.
                                // getString throws if any of the five keys is absent, and the
                                // catch then leaves the tabs unbuilt.
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                yueqi = jsonObject.getString("yueqi");
                                shop = jsonObject.getString("shop");
                                cellect = jsonObject.getString("cellect");
                                comment = jsonObject.getString("comment");
                                banner = jsonObject.getString("banner");
                                // Called only after all five fields are set, because the chain it
                                // starts ends in initShop and initViewPager, which read them.
                                initTitle();
                                Log.e("XXX", shop);

                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }

                        } catch (Exception e) {
                            Log.e("XXX", e.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the category name used as the middle tab's title. Both callbacks end in
     * initViewPager, so the screen is built even when this request fails.
     */
    public void initTitle() {
        NetUtils.post(this).url("http://www.edu-portal.example/index.php/Api/shop_classify_query")
                .addParams("shop_id", getIntent().getStringExtra("shop_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        initViewPager("店铺");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String title = "店铺";
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // Reads res.type.c_name; on a failure reply title keeps its
                                // default.
                                title = new JSONObject(baseBean.res).getJSONObject("type").getString("c_name");
                            }
                        } catch (Exception e) {
                            // Returning here does not skip the finally block, which still builds
                            // the pager with the title as it stood when the exception was thrown.
                            return;
                        } finally {
                            // Runs on every path, falling back to the default title
                            initViewPager(title);
                        }
                    }


                });
    }

    private void initViewPager(String title) {
        // Must run first: it parses shop into homeShopBean, whose null check decides whether any
        // tabs are built.
        initShop();
        if (homeShopBean == null) {
            ToastHelper.toast("加载失败");
            return;
        }
        // Position 0 is the details tab, 1 the category tab and 2 the reviews tab, matching the
        // order of the fragments added just below.
        tabTitles.add("详情");
        tabTitles.add(title);
        tabTitles.add("评价");
        fragments.add(ShopInfoDesFragment.newInstance(shop));
        fragments.add(ShopInfoYueqiFragment.newInstance(yueqi));
        // The reviews fragment takes the shop id from the parsed shop, not from the intent.
        fragments.add(ShopInfoCommentFragment.newInstance(comment, homeShopBean.getShop_id()));

        adapter = new BottomTablayoutAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);//给ViewPager设置适配器
        // Linking after setAdapter lets the tab strip take its three labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        viewPager.setCurrentItem(0);

    }

    private void initShop() {
        // When this parse gives null, every header update is skipped, and initViewPager then stops
        // before building tabs.
        homeShopBean = JSON.parseObject(shop, HomeShopBean.class);
        if (homeShopBean != null) {
            tvAddr.setText("店铺地址：" + homeShopBean.getShop_add());
            tvShopName.setText(homeShopBean.getShop_name());
            tvPhone.setText("联系电话：" + homeShopBean.getShop_phone());
            // Only "0" shows the not-saved text and icon; "1", "2" or a null value all show the
            // saved state.
            if ("0".equals(cellect)) {
                tvShoucang.setText("收藏");
                ivShoucang.setImageResource(R.mipmap.shoucang);
            } else {
                tvShoucang.setText("已收藏");
                ivShoucang.setImageResource(R.mipmap.yishoucang);
            }
            bannerBeans = JSON.parseArray(banner,BannerBean.class);
            // With no banner array the banner is hidden; an empty array still reaches start, with
            // no images.
            if (bannerBeans == null){
                bannerView.setVisibility(View.GONE);
            }else {
                List<String> urls = new ArrayList<>();
                for (BannerBean bannerBeen :bannerBeans){
                    // Each picture path is relative, so the site's base address is put in front of
                    // it to form a full image address.
                    urls.add("http://www.edu-portal.example/"+bannerBeen.getBan_pic());
                }
                bannerView.setImages(urls)
                        //设置图片加载器
                        .setImageLoader(new GlideImageLoader())
                        //设置点击事件
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                            }
                        })
                        //banner设置方法全部调用完毕时最后调用
                        .start();
            }
        }

    }


    @OnClick(R.id.llShoucang)
    public void llShoucang() {
        // The request carries type_id "2" and the shop id as sc_id but not the current flag; which
        // way the display flips is decided locally from cellect.
        NetUtils.post(this)
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .url("http://www.edu-portal.example/index.php/Api/do_collection").addParams("type_id", "2").addParams("sc_id", getIntent().getStringExtra("shop_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("收藏失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (baseBean.isSuccess()) {
                            // Worked case: a shop loaded with cellect "0" shows not saved. The
                            // first successful tap takes the else branch and sets "1"; the next
                            // takes this branch and sets "2", which counts as not saved here as
                            // well.
                            if ("1".equals(cellect)) {
                                ToastHelper.toast("取消收藏成功");
                                tvShoucang.setText("收藏");
                                ivShoucang.setImageResource(R.mipmap.shoucang);
                                cellect = "2";
                            } else {
                                ToastHelper.toast("收藏成功");
                                tvShoucang.setText("已收藏");
                                ivShoucang.setImageResource(R.mipmap.yishoucang);
                                cellect = "1";
                            }
                        } else {
                            ToastHelper.toast(baseBean.msg);
                        }
                    }
                });
    }

    @Override
    public void onRightClick() {

    }

    class BottomTablayoutAdapter extends FragmentPagerAdapter {
        /**
         * Fixed count: fragments and tabTitles must each hold at least three entries before this
         * adapter is attached, or the get calls fail.
         */
        private final int TAB_COUNT = 3;

        public BottomTablayoutAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the activity's list directly, so titles come from whatever it holds when the
            // pager asks.
            return tabTitles.get(position);

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }

    @OnClick(R.id.ibNavigation)
    public void ibNavigation() {
        // Before the shop has loaded, or if its parse failed, the tap does nothing.
        if (homeShopBean!=null) {
            NavigationUtils.navigateion(this, homeShopBean.getShop_lon(), homeShopBean.getShop_lat(), homeShopBean.getShop_add());
        }
    }

    @OnClick(R.id.ibPhone)
    public void ibPhone() {
        if (homeShopBean!=null) {
            // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + homeShopBean.getShop_phone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
