/*
 * Each button on the home tab starts a screen. Two buttons share HomeInfoActivity and differ only
 * by the title passed in, and two share HomeBiSaiActivity and differ by a "type" extra. The
 * nearby-shop list is embedded as a child fragment.
 */
package com.velriria.baishixue.ui.main.fragment;

import android.content.Intent;

import butterknife.OnClick;

import com.jarhead.common.base.BaseFragment;
import com.velriria.baishixue.R;
import com.velriria.baishixue.ui.home.activity.HomeBiSaiActivity;
import com.velriria.baishixue.ui.home.activity.HomeInfoActivity;
import com.velriria.baishixue.ui.home.activity.HomeTicketActivity;
import com.velriria.baishixue.ui.home.activity.SearchActivity;
import com.velriria.baishixue.ui.home.fragment.ShopListFragment;

/**
 * Home tab: entries to the shop, training, contest, exam and ticket homes, search, and the nearby shops.
 */
public class HomeFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // Uses the child fragment manager so the list lives inside this fragment's view at
        // frShopList; each run of initView adds a fresh instance.
        getChildFragmentManager().beginTransaction().add(R.id.frShopList, new ShopListFragment()).commit();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tvSearch)
    public void tvSearch() {
        startActivity(SearchActivity.class);
    }

    @OnClick(R.id.tvShop)
    public void tvShop() {
        // The two listing buttons differ only by the title string passed to startThis.
        HomeInfoActivity.startThis(getActivity(), "实体店面");
    }

    @OnClick(R.id.tvPeiXun)
    public void tvPeiXun() {
        HomeInfoActivity.startThis(getActivity(), "培训机构");
    }

    @OnClick(R.id.tvBiSai)
    public void tvBiSai() {
        startBiSai(0);
    }

    @OnClick(R.id.tvKaoji)
    public void tvKaoji() {
        startBiSai(1);
    }

    /**
     * Type 0 comes from the contest button and 1 from the exam button; both open the same
     * activity.
     */
    private void startBiSai(int type) {
        Intent intent = new Intent(getActivity(), HomeBiSaiActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @OnClick(R.id.tvTicket)
    public void tvTicket() {
        startActivity(HomeTicketActivity.class);
    }
}
