/*
 * Binds EditTrainInfoActivity's views and click handlers. bind looks up each required view in the
 * source, stores the grid and the text field on the target, and routes taps on the save and
 * add-teacher views to the target's methods through debouncing listeners. unbind clears only the
 * two stored fields.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class EditTrainInfoActivity$$ViewBinder<T extends com.velriria.baishixue.ui.usercenter.activity.EditTrainInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so a
    // missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.tvSave();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddTeac, "method 'tvAddTeac'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.tvAddTeac();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.etContent = null;
  }
}
