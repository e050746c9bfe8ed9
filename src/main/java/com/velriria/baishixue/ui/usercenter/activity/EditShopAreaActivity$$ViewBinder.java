/*
 * Connects the views of EditShopAreaActivity to its fields and click methods. bind looks up each
 * required view by id in the given source and stores the three level labels and the text field in
 * the target. It routes clicks on the labels and on the save view to the target's methods of the
 * same names, and unbind clears the stored fields.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class EditShopAreaActivity$$ViewBinder<T extends EditShopAreaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each click goes through a DebouncingOnClickListener, so a rapid second tap is dropped instead
   * of starting a second request. A view missing from the layout fails here at bind time through
   * findRequiredView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvArea01, "field 'tvArea01' and method 'tvArea01'");
    target.tvArea01 = finder.castView(view, R.id.tvArea01, "field 'tvArea01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvArea01();
      }
    });
    view = finder.findRequiredView(source, R.id.tvArea02, "field 'tvArea02' and method 'tvArea02'");
    target.tvArea02 = finder.castView(view, R.id.tvArea02, "field 'tvArea02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvArea02();
      }
    });
    view = finder.findRequiredView(source, R.id.tvArea03, "field 'tvArea03' and method 'tvArea03'");
    target.tvArea03 = finder.castView(view, R.id.tvArea03, "field 'tvArea03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvArea03();
      }
    });
    view = finder.findRequiredView(source, R.id.etArea, "field 'etArea'");
    target.etArea = finder.castView(view, R.id.etArea, "field 'etArea'");
    // The save view gets only a listener and no field keeps it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvSave();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvArea01 = null;
    target.tvArea02 = null;
    target.tvArea03 = null;
    target.etArea = null;
  }
}
