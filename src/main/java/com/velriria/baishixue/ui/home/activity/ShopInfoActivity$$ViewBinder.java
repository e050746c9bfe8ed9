/*
 * Connects a ShopInfoActivity to its layout. bind looks up eight views by id and stores each in
 * the activity, cast to the field's type: the pager and tabs, the banner, and the header texts and
 * icon. It then attaches debounced click listeners that call llShoucang, ibNavigation and ibPhone
 * on three button views. Every lookup is required, so a layout lacking any of these ids makes bind
 * fail with a message naming the field or method.
 */
package com.velriria.baishixue.ui.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;
import com.youth.banner.Banner;

public class ShopInfoActivity$$ViewBinder<T extends com.velriria.baishixue.ui.home.activity.ShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.banner, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.ivShoucang, "field 'ivShoucang'");
    target.ivShoucang = finder.castView(view, R.id.ivShoucang, "field 'ivShoucang'");
    view = finder.findRequiredView(source, R.id.tvShoucang, "field 'tvShoucang'");
    target.tvShoucang = finder.castView(view, R.id.tvShoucang, "field 'tvShoucang'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAddr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tvAddr, "field 'tvAddr'");
    // The view variable is reused for each button. These three views are not kept in fields, so
    // only their listeners hold the link back to the activity.
    view = finder.findRequiredView(source, R.id.llShoucang, "method 'llShoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llShoucang();
      }
    });
    view = finder.findRequiredView(source, R.id.ibNavigation, "method 'ibNavigation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibNavigation();
      }
    });
    view = finder.findRequiredView(source, R.id.ibPhone, "method 'ibPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibPhone();
      }
    });
  }

  /**
   * Nulls all eight fields set in bind; the three click listeners are left attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.bannerView = null;
    target.tvShopName = null;
    target.ivShoucang = null;
    target.tvShoucang = null;
    target.tvPhone = null;
    target.tvAddr = null;
  }
}
