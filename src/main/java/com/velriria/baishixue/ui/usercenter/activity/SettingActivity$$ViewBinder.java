/*
 * Wires clicks on the password-edit view to SettingActivity.tvEditPwd. No fields are bound, so
 * unbind has nothing to clear.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class SettingActivity$$ViewBinder<T extends com.velriria.baishixue.ui.usercenter.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvEditPwd, "method 'tvEditPwd'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap calls tvEditPwd only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvEditPwd();
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
