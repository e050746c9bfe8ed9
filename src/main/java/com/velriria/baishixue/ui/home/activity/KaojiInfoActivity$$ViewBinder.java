/*
 * ButterKnife uses this binder for KaojiInfoActivity. bind finds each required view by id, casts
 * it into the matching field and wires llPhone's click to the activity method; unbind drops the
 * five view references.
 */
package com.velriria.baishixue.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class KaojiInfoActivity$$ViewBinder<T extends com.velriria.baishixue.ui.home.activity.KaojiInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, naming the field in
    // the message.
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAddr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tvAddr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.tvBrief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tvBrief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.llPhone, "method 'llPhone'");
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a double tap opens the dialer once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.llPhone();
        }
      });
  }

  /**
   * llPhone has no field, so only the five views are cleared, and the click listener stays on its
   * view.
   */
  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvName = null;
    target.tvAddr = null;
    target.tvBrief = null;
    target.tvPhone = null;
  }
}
