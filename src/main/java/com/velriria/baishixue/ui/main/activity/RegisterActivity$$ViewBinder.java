/*
 * Connects RegisterActivity's layout views to its fields and click handlers. bind looks up each
 * view by id in source and casts it into the matching field on target. It also attaches debounced
 * click listeners that call tvGetCode, register, tvXieyi and tvZhengce on the target. unbind
 * clears the six view fields but leaves the listeners on the views. Every lookup is required, so
 * bind needs a layout that already contains all these ids.
 */
package com.velriria.baishixue.ui.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both a field and a click target, so one lookup feeds both the cast and the
    // listener; the description string names the binding in the failure raised when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'tvGetCode'");
    target.tvGetCode = finder.castView(view, R.id.tvGetCode, "field 'tvGetCode'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has run
    // again after the first, so a fast double tap calls tvGetCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGetCode();
      }
    });
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    // The register, tvXieyi and tvZhengce views are click targets only, so no field is assigned
    // and unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.tvRegister, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.tvXieyi, "method 'tvXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvXieyi();
      }
    });
    view = finder.findRequiredView(source, R.id.tvZhengce, "method 'tvZhengce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvZhengce();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvGetCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.checkBox = null;
    target.tvContent = null;
  }
}
