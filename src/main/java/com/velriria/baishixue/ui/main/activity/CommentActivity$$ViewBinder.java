/*
 * Connects a CommentActivity to its views through ButterKnife. bind finds the required etComment
 * and ratingbar views and casts them into the activity's fields, then sends debounced clicks on
 * tvSubmit to the activity's tvSubmit method, which posts the comment. unbind nulls only the two
 * fields.
 */
package com.velriria.baishixue.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etComment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.etComment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSubmit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etComment = null;
    target.ratingbar = null;
  }
}
