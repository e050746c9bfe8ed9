/*
 * Binds the grid and text field into the shop info activity and wires the save view to tvSave. It
 * also wires the add view to tvAddTeac and then tvAddYueqi. unbind nulls only the two fields.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class EditShopInfoActivity$$ViewBinder<T extends com.velriria.baishixue.ui.usercenter.activity.EditShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.tvSave();
      }
    });
    // Both methods are bound to this one id, so a single listener calls both, tvAddTeac first. The
    // quoted text names both in the missing-view error.
    view = finder.findRequiredView(source, R.id.tvAddYueqi, "method 'tvAddTeac' and method 'tvAddYueqi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.tvAddTeac();
        target.tvAddYueqi();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.etContent = null;
  }
}
