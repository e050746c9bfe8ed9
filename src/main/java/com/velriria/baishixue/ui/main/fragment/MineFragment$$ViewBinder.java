/*
 * Binds MineFragment's recyclerView field: bind finds the required R.id.recyclerView view in the
 * source, casts it and stores it on the target, and unbind sets it back to null.
 */
package com.velriria.baishixue.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velriria.baishixue.R;

public class MineFragment$$ViewBinder<T extends com.velriria.baishixue.ui.main.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when this id is absent.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
