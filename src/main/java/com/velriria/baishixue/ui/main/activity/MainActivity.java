/*
 * Shows four bottom tabs over two fragment slots. frContent holds the home, service and mine
 * fragments; the order tab hides it and shows llOrder, whose own frame switches between two
 * TicketOrderFragment instances. currentFragment and currentOrderFragment record what each slot
 * shows, and switchFragment hides the old fragment and shows or adds the new one, so each is
 * created once and kept. The location read in initView stores a first position without an event,
 * and onResume posts LocationChangeEvent only when the stored pair changes.
 */
package com.velriria.baishixue.ui.main.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jarhead.common.base.BaseActivity;
import com.jarhead.common.commonutils.SPHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.event.LocationChangeEvent;
import com.velriria.baishixue.ui.home.fragment.TicketOrderFragment;
import com.velriria.baishixue.ui.main.fragment.HomeFragment;
import com.velriria.baishixue.ui.main.fragment.KeFuFragment;
import com.velriria.baishixue.ui.main.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Launcher: sends a logged-out user to login, otherwise shows the four bottom tabs.
 */
public class MainActivity extends BaseActivity {
    @Bind(R.id.frContent)
    FrameLayout frContent;
    @Bind(R.id.llOrder)
    LinearLayout llOrder;
    @Bind(R.id.tvHome)
    TextView tvHome;
    @Bind(R.id.tvOrder)
    TextView tvOrder;
    @Bind(R.id.tvKeFu)
    TextView tvKeFu;
    @Bind(R.id.tvMine)
    TextView tvMine;
    @Bind(R.id.tvBiSaiOrder)
    TextView tvBiSaiOrder;
    @Bind(R.id.tvTicketOrder)
    TextView tvTicketOrder;

    /**
     * All five fragments are built once with the activity and reused on every switch, so each
     * keeps its state while hidden.
     */
    HomeFragment homeFragment = new HomeFragment();
    KeFuFragment keFuFragment = new KeFuFragment();
    MineFragment mineFragment = new MineFragment();
    /**
     * Two instances of one list fragment, told apart by the 1 or 2 passed to newInstance;
     * tvBiSaiOrder shows the first and tvTicketOrder the second.
     */
    TicketOrderFragment biSaiOrderFragment = TicketOrderFragment.newInstance(1);
    TicketOrderFragment ticketOrderFragment = TicketOrderFragment.newInstance(2);
    Fragment currentFragment;
    /**
     * Stays null until the order tab is first opened, which tvOrder uses to pick a default
     * sub-tab.
     */
    Fragment currentOrderFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // An empty "login_id" means no stored login: open the login screen, finish, and return
        // before the location read and tab setup.
        if (TextUtils.isEmpty(SPHelper.getString(this, "login_id"))) {
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        // The result is ignored here: this call only seeds the stored pair, so a later onResume
        // compares equal and posts nothing unless the reading has changed.
        readLocation();
        tvHome();
    }

    @Override
    public void initData() {

    }

    /** Posts the location event only when the location read differs from the one stored. */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFinishing() && readLocation()) {
            EventBus.getDefault().post(new LocationChangeEvent());
        }
    }

    /** Stores the last known location; returns whether it changed. */
    private boolean readLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // Tries GPS first, then the network provider. Without location permission,
            // getLastKnownLocation throws SecurityException, the catch leaves location null, and
            // the method returns false.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
        }
        if (location == null) {
            return false;
        }
        // The doubles are turned into strings and compared as text. For example, a stored "latfj"
        // of "39.9" against a new 39.91 differs, so all four keys are rewritten and true is
        // returned.
        String lon = location.getLongitude() + "";
        String lat = location.getLatitude() + "";
        if (lon.equals(SPHelper.getString(this, "lonfj")) && lat.equals(SPHelper.getString(this, "latfj"))) {
            return false;
        }
        // Both pairs get the same values, but only "lonfj" and "latfj" are read back here for the
        // comparison.
        SPHelper.putString(this, "lon", lon);
        SPHelper.putString(this, "lat", lat);
        SPHelper.putString(this, "lonfj", lon);
        SPHelper.putString(this, "latfj", lat);
        return true;
    }

    @Override
    protected void initToobar() {

    }

    private Fragment switchFragment(int containerId, Fragment from, Fragment to) {
        if (from == to) {
            return to;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        // Fragments are hidden rather than removed, so one added once is shown again on later
        // visits instead of being added twice.
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(containerId, to);
        }
        transaction.commit();
        return to;
    }

    private void selectTab(TextView tab, Fragment fragment) {
        TextView[] tabs = {tvHome, tvOrder, tvKeFu, tvMine};
        for (TextView textView : tabs) {
            textView.setTextColor(ContextCompat.getColor(this, textView == tab ? R.color.main_color : R.color.textview_black_info));
        }
        // A null fragment marks the order tab: frContent is hidden and llOrder shown.
        // currentFragment is left alone, so going home, then order, then home again hits the from
        // == to case and only restores visibility.
        frContent.setVisibility(fragment == null ? View.GONE : View.VISIBLE);
        llOrder.setVisibility(fragment == null ? View.VISIBLE : View.GONE);
        if (fragment != null) {
            currentFragment = switchFragment(R.id.frContent, currentFragment, fragment);
        }
    }

    @OnClick(R.id.tvHome)
    public void tvHome() {
        selectTab(tvHome, homeFragment);
    }

    @OnClick(R.id.tvOrder)
    public void tvOrder() {
        selectTab(tvOrder, null);
        // The first visit to the order tab opens the first order list; later visits keep whichever
        // sub-tab was chosen last.
        if (currentOrderFragment == null) {
            tvBiSaiOrder();
        }
    }

    @OnClick(R.id.tvKeFu)
    public void tvKeFu() {
        selectTab(tvKeFu, keFuFragment);
    }

    @OnClick(R.id.tvMine)
    public void tvMine() {
        selectTab(tvMine, mineFragment);
    }

    @OnClick(R.id.tvBiSaiOrder)
    public void tvBiSaiOrder() {
        tvBiSaiOrder.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        tvTicketOrder.setTextColor(ContextCompat.getColor(this, R.color.textview_black_info));
        // Switches within frOrder, the frame inside llOrder, without touching currentFragment.
        currentOrderFragment = switchFragment(R.id.frOrder, currentOrderFragment, biSaiOrderFragment);
    }

    @OnClick(R.id.tvTicketOrder)
    public void tvTicketOrder() {
        tvTicketOrder.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        tvBiSaiOrder.setTextColor(ContextCompat.getColor(this, R.color.textview_black_info));
        currentOrderFragment = switchFragment(R.id.frOrder, currentOrderFragment, ticketOrderFragment);
    }
}
