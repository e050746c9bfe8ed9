/*
 * Shows one of two fragments in the frContent container under a matching title. initData reads the
 * int extra "type" and adds the chosen fragment in one committed transaction.
 */
package com.velriria.baishixue.ui.home.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jarhead.common.base.BaseActivity;
import com.velriria.baishixue.R;
import com.velriria.baishixue.ui.home.fragment.BisaiFragment;
import com.velriria.baishixue.ui.home.fragment.KaojiFragment;

public class HomeBiSaiActivity extends BaseActivity {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    BisaiFragment bisaiFragment;
    KaojiFragment kaojiFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_bi_sai;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();// 直接获取到fragmentmanager管理器
        FragmentTransaction transaction = fragmentManager.beginTransaction();//开启事务
        // The missing-extra default of -1 falls to the else branch, so only type 1 picks
        // KaojiFragment and any other value picks BisaiFragment.
        if (getIntent().getIntExtra("type", -1) == 1) {
            tvTitle.setText("考级");
            // The fields start null on each new activity, so the first initData adds the fragment.
            // show is reached only if initData runs again on the same instance.
            if (kaojiFragment == null) {
                kaojiFragment = new KaojiFragment();
                transaction.add(R.id.frContent, kaojiFragment);
            } else {
                transaction.show(kaojiFragment);
            }
        } else {
            tvTitle.setText("比赛");
            if (bisaiFragment == null) {
                bisaiFragment = new BisaiFragment();
                transaction.add(R.id.frContent, bisaiFragment);
            } else {
                transaction.show(bisaiFragment);
            }
        }
        // commit schedules the add or show to run later, not at once.
        transaction.commit();
    }

    @OnClick(R.id.llBack)
    public void llBack() {
        // Closes this screen when the back row is tapped.
        finish();
    }

    @Override
    protected void initToobar() {

    }
}
