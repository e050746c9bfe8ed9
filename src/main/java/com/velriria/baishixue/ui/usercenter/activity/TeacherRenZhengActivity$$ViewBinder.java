/*
 * Binds the teacher verification screen's views and clicks to the activity. Each of the three
 * image views is looked up as a required view, stored in its field and given a debouncing click
 * listener that calls the same-named handler on the activity. The submit text view only gets a
 * listener. Unbinding clears the three image fields.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class TeacherRenZhengActivity$$ViewBinder<T extends com.velriria.baishixue.ui.usercenter.activity.TeacherRenZhengActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failure message says which binding
    // needed this view.
    view = finder.findRequiredView(source, R.id.ivZheng, "field 'ivZheng' and method 'ivZheng'");
    target.ivZheng = finder.castView(view, R.id.ivZheng, "field 'ivZheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivZheng();
      }
    });
    view = finder.findRequiredView(source, R.id.ivFan, "field 'ivFan' and method 'ivFan'");
    target.ivFan = finder.castView(view, R.id.ivFan, "field 'ivFan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivFan();
      }
    });
    view = finder.findRequiredView(source, R.id.ivBiye, "field 'ivBiye' and method 'ivBiye'");
    target.ivBiye = finder.castView(view, R.id.ivBiye, "field 'ivBiye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBiye();
      }
    });
    // No field holds this view, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvRenzheng, "method 'tvRenzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRenzheng();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.ivZheng = null;
    target.ivFan = null;
    target.ivBiye = null;
  }
}
