/*
 * Binds the password-change screen. The three password fields are looked up as required views and
 * stored on the target. A debounced click listener on tvRegister calls the target's tvRegister
 * method.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class EditPwdActivity$$ViewBinder<T extends EditPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.etNewPwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.etNewPwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.etNewPwdR, "field 'etNewPwdR'");
    target.etNewPwdR = finder.castView(view, R.id.etNewPwdR, "field 'etNewPwdR'");
    // tvRegister gets only a listener and no field, because the activity reads only the three
    // inputs.
    view = finder.findRequiredView(source, R.id.tvRegister, "method 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvRegister();
      }
    });
  }

  /**
   * Clears the three input fields; the listener on tvRegister stays on its view.
   */
  @Override public void unbind(T target) {
    target.etPwd = null;
    target.etNewPwd = null;
    target.etNewPwdR = null;
  }
}
