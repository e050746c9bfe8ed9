/*
 * Binds AddTrainTeachActivity to its layout. The teacher list is looked up by id into the
 * recyclerView field, and taps on the add-teacher button call tvAddTeac through a listener that
 * filters rapid repeat clicks. unbind nulls only the list field.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class AddTrainTeachActivity$$ViewBinder<T extends AddTrainTeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvAddTeac, "method 'tvAddTeac'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.tvAddTeac();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
