/*
 * Looks up the required etJianjie view and stores it on the target. It also adds a debounced click
 * listener on tvSave that calls the target's tvSave. unbind clears only the stored field.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class EditJianJieActivity$$ViewBinder<T extends EditJianJieActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etJianjie, "field 'etJianjie'");
    target.etJianjie = finder.castView(view, R.id.etJianjie, "field 'etJianjie'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvSave();
      }
    });
  }

  /**
   * The tvSave listener is left on its view.
   */
  @Override public void unbind(T target) {
    target.etJianjie = null;
  }
}
