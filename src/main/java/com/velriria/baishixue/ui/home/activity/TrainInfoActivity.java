/*
 * Shows details of one training entry identified by the "px_id" intent extra. initData posts that
 * id and the stored login id, and on success keeps six raw JSON strings from the response's res
 * object in fields. initViewPager then calls initShop, which parses the training and banner JSON
 * into the header views, and builds three tabs whose fragments receive those raw strings. The
 * collect toggle, dial and navigation handlers rely on state set by that first response: cellect
 * drives the toggle label, and trainBean supplies phone and location.
 */
package com.velriria.baishixue.ui.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.velriria.baishixue.bean.TrainBean;
import com.velriria.baishixue.ui.home.fragment.TrainInfoCommentFragment;
import com.velriria.baishixue.ui.home.fragment.TrainInfoCourseFragment;
import com.velriria.baishixue.ui.home.fragment.TrainInfoDesFragment;
import com.velriria.baishixue.utils.GlideImageLoader;
import com.velriria.baishixue.utils.NavigationUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TrainInfoActivity extends ToolBarActivity {
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.banner)
    Banner bannerView;
    @Bind(R.id.tvShoucang)
    TextView tvShoucang;
    @Bind(R.id.tvShopName)
    TextView tvShopName;
    @Bind(R.id.ivShoucang)
    ImageView ivShoucang;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvAddr)
    TextView tvAddr;
    @Bind(R.id.tvSchool)
    TextView tvSchool;
    @Bind(R.id.tvSchoolTime)
    TextView tvSchoolTime;
    /**
     * fragments and tabTitles are parallel lists read by the same index in BottomTablayoutAdapter,
     * and both are filled in initViewPager before the adapter is created.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    BottomTablayoutAdapter adapter;
    TrainBean trainBean;
    List<BannerBean> bannerBeans;
    /**
     * Raw JSON text copied from the response's res object; cellect holds the collection flag that
     * initShop compares with "0" and llShoucang compares with "1".
     */
    private String course, train, cellect, comment, banner;
    String teacher;


    @Override
    public int getLayoutId() {
        return R.layout.activity_train_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The dialog is dismissed in both callbacks, and in onResponse before parsing, so a parse
        // failure still closes it.
        showLoadingDialog("加载中...");
        // px_id comes from the starting intent and uid from shared preferences under "login_id".
        NetUtils.post(this)
                .url("http://www.site.example/index.php/Api/training_show")
                .addParams("px_id", getIntent().getStringExtra("px_id"))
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
                                // getString throws if any of the six keys is missing; the
                                // exception is caught below and shown as a toast, and the tabs are
                                // then not built.
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                //在这里对res的值进行赋值
                                course = jsonObject.getString("course");
                                train = jsonObject.getString("training");
                                cellect = jsonObject.getString("cellect");
                                comment = jsonObject.getString("comment");
                                banner = jsonObject.getString("banner");
                                teacher = jsonObject.getString("teacher");
                                // Only the middle tab title is passed in; the first and third are
                                // fixed in initViewPager.
                                initViewPager("课程");
                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                            // Exceptions thrown by initViewPager and initShop also end up here,
                            // shown as their message.
                            ToastHelper.toast(e.getMessage());
                        }
                    }
                });
    }


    /**
     * initShop must run first because it sets trainBean, which the comment fragment's id is read
     * from.
     */
    private void initViewPager(String second) {
        initShop();
        // Titles and fragments are appended in matching order, so index 0 is details, 1 the passed
        // title and 2 the comment tab.
        tabTitles.add("详情");
        tabTitles.add(second);
        tabTitles.add("评价");
        fragments.add(TrainInfoDesFragment.newInstance(train, teacher));
        fragments.add(TrainInfoCourseFragment.newInstance(course));
        fragments.add(TrainInfoCommentFragment.newInstance(comment, trainBean.getPx_id()));
        adapter = new BottomTablayoutAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter has to
        // be set first.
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
        // Selects the first page, the details fragment.
        viewPager.setCurrentItem(0);
    }

    private void initShop() {
        // When trainBean is null, nothing below runs: the header texts, collect state and banner
        // keep their layout defaults.
        trainBean = JSON.parseObject(train, TrainBean.class);
        bannerBeans = JSON.parseArray(banner, BannerBean.class);
        if (trainBean != null) {
            tvAddr.setText("培训地址：" + trainBean.getPx_add());
            tvShopName.setText(trainBean.getPx_name());
            tvPhone.setText("联系电话：" + trainBean.getPx_phone());
            // A value is shown only if it has characters other than spaces; for example "  "
            // becomes "" after removing spaces and hides the row, while a shown value keeps its
            // original spaces.
            if (TextUtils.isEmpty(trainBean.getPx_byyx())) {
                tvSchool.setVisibility(View.GONE);
            } else {
                String school = trainBean.getPx_byyx().replace(" ", "");
                if (TextUtils.isEmpty(school)) {
                    tvSchool.setVisibility(View.GONE);
                } else {
                    tvSchool.setText("毕业院校：" + trainBean.getPx_byyx());
                }
            }

            if (TextUtils.isEmpty(trainBean.getPx_bysj())) {
                tvSchoolTime.setVisibility(View.GONE);
            } else {
                String shijian = trainBean.getPx_bysj().replace(" ", "");
                if (TextUtils.isEmpty(shijian)) {
                    tvSchoolTime.setVisibility(View.GONE);
                } else {
                    tvSchoolTime.setText("毕业时间：" + trainBean.getPx_bysj());
                }
            }
            // Checked after both rows are set, so type "1" hides them whatever their values.
            if ("1".equals(trainBean.getPx_type())) {//px_type 为 1 时隐藏 毕业院校与毕业时间
                tvSchool.setVisibility(View.GONE);
                tvSchoolTime.setVisibility(View.GONE);
            }
            // Any value other than "0", including null, shows the collected label and icon.
            if ("0".equals(cellect)) {
                tvShoucang.setText("收藏");
                ivShoucang.setImageResource(R.mipmap.shoucang);
            } else {
                tvShoucang.setText("已收藏");
                ivShoucang.setImageResource(R.mipmap.yishoucang);
            }

            // Only a null list hides the banner; an empty list still starts it, with no image
            // URLs.
            if (bannerBeans == null) {
                bannerView.setVisibility(View.GONE);
            } else {
                List<String> urls = new ArrayList<>();
                for (BannerBean bannerBeen : bannerBeans) {
                    // ban_pic is appended to the server root, so it is treated as a relative path.
                    urls.add("http://www.site.example/" + bannerBeen.getBan_pic());
                }
                bannerView.setImages(urls)
                        .setImageLoader(new GlideImageLoader())
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {

                            }
                        }).start();
            }


        }
    }

    /**
     * Sends the same request to collect or uncollect; the local label flips only when the server
     * reports success, based on the current cellect.
     */
    @OnClick(R.id.llShoucang)
    public void llShoucang() {
        NetUtils.post(this)
                .url("http://www.site.example/index.php/Api/do_collection")
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .addParams("type_id", "1")
                .addParams("sc_id", getIntent().getStringExtra("px_id"))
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
                            // Only "1" counts as collected here, so any other value, such as "0",
                            // is switched to collected on success.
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

    @OnClick(R.id.ibPhone)
    public void ibPhone() {
        // trainBean is null until the first response has been parsed, so the button does nothing
        // before then; ACTION_DIAL opens the dialer with the number filled in rather than placing
        // the call.
        if (trainBean != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + trainBean.getPx_phone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ibNavigation)
    public void ibNavigation() {
        // Same guard as ibPhone: without parsed training data there are no coordinates to navigate
        // to.
        if (trainBean == null) {
            return;
        }
        Log.e("#######", trainBean.getPx_lon() + "," + trainBean.getPx_lat() + "   " + trainBean.getPx_add());
        // Longitude is passed before latitude; appending "" turns a null address into the text
        // "null" rather than passing null.
        NavigationUtils.navigateion(this, trainBean.getPx_lon(), trainBean.getPx_lat(), trainBean.getPx_add() + "");
    }

    class BottomTablayoutAdapter extends FragmentPagerAdapter {
        /**
         * getCount reports this fixed count, which matches the three fragments added in
         * initViewPager.
         */
        private final int TAB_COUNT = 3;

        public BottomTablayoutAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title at the same index as the fragment returned by getItem.
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating one; FragmentPagerAdapter asks for
            // it only when no fragment for that position is already attached.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }


}
