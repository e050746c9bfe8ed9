/*
 * Binds UploadZizhiActivity's views to its fields and click handlers. Three image views are fields
 * that also open a picker on click, and three text views sit beside them. Two views, tvUpload and
 * llBack, are click targets only. The image clicks call select, ivShenfenzheng01 and
 * ivShenfenzheng02, which the activity maps to picker request codes 1, 2 and 3. unbind nulls the
 * six view fields.
 */
package com.velriria.baishixue.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class UploadZizhiActivity$$ViewBinder<T extends UploadZizhiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // R.id.image is stored in imageView, not in a field named after the id, and its click goes to
    // select.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView' and method 'select'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
    view = finder.findRequiredView(source, R.id.tvZhizhao, "field 'tvZhizhao'");
    target.tvZhizhao = finder.castView(view, R.id.tvZhizhao, "field 'tvZhizhao'");
    // ivShenfenzheng01 and ivShenfenzheng02 follow the same pattern: one lookup serves both the
    // field and the listener that calls the method of the same name.
    view = finder.findRequiredView(source, R.id.ivShenfenzheng01, "field 'ivShenfenzheng01' and method 'ivShenfenzheng01'");
    target.ivShenfenzheng01 = finder.castView(view, R.id.ivShenfenzheng01, "field 'ivShenfenzheng01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivShenfenzheng01();
      }
    });
    view = finder.findRequiredView(source, R.id.tvShenfenzheng01, "field 'tvShenfenzheng01'");
    target.tvShenfenzheng01 = finder.castView(view, R.id.tvShenfenzheng01, "field 'tvShenfenzheng01'");
    view = finder.findRequiredView(source, R.id.ivShenfenzheng02, "field 'ivShenfenzheng02' and method 'ivShenfenzheng02'");
    target.ivShenfenzheng02 = finder.castView(view, R.id.ivShenfenzheng02, "field 'ivShenfenzheng02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivShenfenzheng02();
      }
    });
    view = finder.findRequiredView(source, R.id.tvShenfenzheng02, "field 'tvShenfenzheng02'");
    target.tvShenfenzheng02 = finder.castView(view, R.id.tvShenfenzheng02, "field 'tvShenfenzheng02'");
    // tvUpload and llBack are kept in no field, so the views hold their listeners and the activity
    // holds no reference to them.
    view = finder.findRequiredView(source, R.id.tvUpload, "method 'tvUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvUpload();
      }
    });
    view = finder.findRequiredView(source, R.id.llBack, "method 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llBack();
      }
    });
  }

  /**
   * Only fields are cleared here; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.tvZhizhao = null;
    target.ivShenfenzheng01 = null;
    target.tvShenfenzheng01 = null;
    target.ivShenfenzheng02 = null;
    target.tvShenfenzheng02 = null;
  }
}
