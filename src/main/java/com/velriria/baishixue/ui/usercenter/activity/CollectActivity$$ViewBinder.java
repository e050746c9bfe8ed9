/*
 * Binds CollectActivity's tab strip and pager fields from the layout and clears them again; bind
 * must run before the activity touches either field.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velriria.baishixue.R;

public class CollectActivity$$ViewBinder<T extends com.velriria.baishixue.ui.usercenter.activity.CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field in its message, so a layout
    // missing either view fails at bind time.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
