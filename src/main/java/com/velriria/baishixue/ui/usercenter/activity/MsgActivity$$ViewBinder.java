/*
 * Wires MsgActivity's two annotated view fields to the inflated layout. bind looks up each id in
 * source and casts it, and unbind nulls both fields so the activity no longer holds the views.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jarhead.common.commonwidget.slide.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.baishixue.R;

public class MsgActivity$$ViewBinder<T extends MsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout without
    // refreshLayout or lvMsg breaks binding.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lvMsg, "field 'lvMsg'");
    target.lvMsg = finder.<SwipeMenuListView>castView(view, R.id.lvMsg, "field 'lvMsg'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.lvMsg = null;
  }
}
