/*
 * Binds the banner screen's list and counter views into the activity's fields and sends clicks on
 * the save view to its tvSave method. unbind clears the two fields but leaves the click listener
 * in place.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class EditShopBannerActivity$$ViewBinder<T extends com.velriria.baishixue.ui.usercenter.activity.EditShopBannerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted text names the member in
    // that error.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'tvSave'");
    // The debouncing listener drops a click that comes too soon after another, so one tap runs
    // tvSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.tvSave();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tvNum = null;
  }
}
