/*
 * Connects a CropImageActivity to its layout through ButterKnife. The required cropImageView is
 * found and cast into the activity's field, and debounced clicks on the tvCorp view call the
 * activity's corp method, which crops and saves the image. unbind clears only the cropImageView
 * field.
 */
package com.velriria.baishixue.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class CropImageActivity$$ViewBinder<T extends CropImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cropImageView, "field 'cropImageView'");
    target.cropImageView = finder.castView(view, R.id.cropImageView, "field 'cropImageView'");
    view = finder.findRequiredView(source, R.id.tvCorp, "method 'corp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.corp();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cropImageView = null;
  }
}
