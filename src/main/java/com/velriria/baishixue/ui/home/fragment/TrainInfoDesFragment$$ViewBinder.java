/*
 * Binds the required recyclerView of a TrainInfoDesFragment by its id through ButterKnife and
 * nulls that field in unbind. The header views the fragment uses are looked up by hand, not here.
 */
package com.velriria.baishixue.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velriria.baishixue.R;

public class TrainInfoDesFragment$$ViewBinder<T extends TrainInfoDesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
