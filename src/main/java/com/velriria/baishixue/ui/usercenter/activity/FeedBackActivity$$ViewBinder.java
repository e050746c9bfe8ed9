/*
 * Binds FeedBackActivity's text field to the target and sends taps on the submit view to tvSubmit
 * through a debouncing listener that drops rapid repeat taps; unbind clears the field only and
 * leaves the listener attached.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class FeedBackActivity$$ViewBinder<T extends com.velriria.baishixue.ui.usercenter.activity.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails at bind time with the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.tvSubmit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etContent = null;
  }
}
