/*
 * Binds LoginActivity's phone and password fields by id and routes the login, register and
 * forgot-password clicks to the activity methods of the same names, through debouncing listeners.
 */
package com.velriria.baishixue.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class LoginActivity$$ViewBinder<T extends com.velriria.baishixue.ui.main.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, so the layout must contain all five
    // views.
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tvLogin, "method 'tvLogin'");
    // Debouncing drops a repeat tap that arrives before the previous click is handled, so one
    // quick double tap sends a single login request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.tvRegister, "method 'tvRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.tvForget, "method 'tvForget'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvForget();
        }
      });
  }

  /**
   * Only the two edit fields are held, so unbinding clears just them; the three button listeners
   * stay attached.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPwd = null;
  }
}
