/*
 * Binds MsgInfoActivity's title, time and text views from the layout by id and casts each to
 * TextView; unbind nulls all three so the activity drops its view references.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velriria.baishixue.R;

public class MsgInfoActivity$$ViewBinder<T extends MsgInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain tvTitle, tvTime and tvInfo or binding
    // fails.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.<TextView>castView(view, R.id.tvInfo, "field 'tvInfo'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.tvInfo = null;
  }
}
