/*
 * Copies the three @Bind views of HomeInfoActivity into its fields when bind runs, and clears them
 * in unbind. Each lookup goes through findRequiredView, so a layout without one of these ids fails
 * during bind, and the message names the quoted field.
 */
package com.velriria.baishixue.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.baishixue.R;

public class HomeInfoActivity$$ViewBinder<T extends HomeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Setting the fields to null drops the view references. Until bind runs again, any code that
   * touches these fields gets null.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
