/*
 * Wires HomeBiSaiActivity's views. bind stores the tvTitle TextView in the activity field and
 * routes debounced clicks on the llBack view to llBack(). unbind clears only tvTitle, because the
 * click listener holds no field.
 */
package com.velriria.baishixue.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class HomeBiSaiActivity$$ViewBinder<T extends HomeBiSaiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // findRequiredView fails if the layout lacks llBack, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.llBack, "method 'llBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.llBack();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
