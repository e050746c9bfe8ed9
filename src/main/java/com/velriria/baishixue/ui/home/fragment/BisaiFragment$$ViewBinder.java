/*
 * Binds the fragment's recycler view and refresh layout by id from the inflated layout, failing if
 * either is absent, and sets both fields back to null on unbind.
 */
package com.velriria.baishixue.ui.home.fragment;

import android.view.View;

import com.velriria.baishixue.R;

public class BisaiFragment$$ViewBinder<T extends com.velriria.baishixue.ui.home.fragment.BisaiFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {


    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Runs when the fragment's views go away; both fields read null afterwards, so code using them
   * must run between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
