/*
 * Binds EditZizhiActivity's views and clicks. The image view is stored on the target and also
 * wired to select, and the caption view is stored. The upload and back views call tvUpload and
 * llBack through debouncing listeners that ignore rapid repeat taps. unbind clears the two stored
 * fields but leaves the listeners on the views.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class EditZizhiActivity$$ViewBinder<T extends com.velriria.baishixue.ui.usercenter.activity.EditZizhiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field and the click handler, so the description names both
    // in the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView' and method 'select'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.select();
      }
    });
    view = finder.findRequiredView(source, R.id.tvZhizhao, "field 'tvZhizhao'");
    target.tvZhizhao = finder.castView(view, R.id.tvZhizhao, "field 'tvZhizhao'");
    view = finder.findRequiredView(source, R.id.tvUpload, "method 'tvUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.tvUpload();
      }
    });
    view = finder.findRequiredView(source, R.id.llBack, "method 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.llBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.tvZhizhao = null;
  }
}
