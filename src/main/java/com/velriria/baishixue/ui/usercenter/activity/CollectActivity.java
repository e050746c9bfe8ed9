/*
 * Shows four swipeable pages under a tab strip. The ToolBarActivity base gets the layout through
 * getLayoutId, and initView gives the ViewPager an adapter over the fixed title and fragment
 * arrays, then links the TabLayout to that pager. The bound fields must already be set when
 * initView runs. The other base hooks are left empty.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.velriria.baishixue.R;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.ui.usercenter.fragment.CollectBiSaiFragment;
import com.velriria.baishixue.ui.usercenter.fragment.CollectPeiXunFragment;
import com.velriria.baishixue.ui.usercenter.fragment.CollectShopFragment;
import com.velriria.baishixue.ui.usercenter.fragment.CollectTicketFragment;

/**
 * Favourites: one tab per kind.
 */
public class CollectActivity extends ToolBarActivity {
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Titles pair with fragments by index, so both arrays must keep the same order, and this array
     * must be at least as long as the fragment array, which sets the page count.
     */
    private String[] tabTitles = {"培训", "店铺", "票务", "比赛"};
    /**
     * The fragments are created once, together with the activity, and the adapter hands out these
     * same instances instead of building new ones.
     */
    private Fragment[] fragments = {new CollectPeiXunFragment(), new CollectShopFragment(), new CollectTicketFragment(), new CollectBiSaiFragment()};

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // Runs after setAdapter so the tabs are built from the adapter's getPageTitle values, one
        // tab per page.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick() {

    }
}
