/*
 * Binds the category-editing screen's views to its activity. Each view is looked up by id as
 * required, and the three labels and two rows are stored on the target. Debounced click listeners
 * are attached that call the target's ll01, ll02, ll03 and tvSave methods. unbind clears only the
 * five stored fields; the listeners stay attached to the views.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class EditFenLeiActivity$$ViewBinder<T extends EditFenLeiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv03, "field 'tv03'");
    // ll02 and ll03 are both stored and clickable, because the activity hides them by field; ll01
    // and tvSave only get a click listener and no field.
    view = finder.findRequiredView(source, R.id.ll02, "field 'll02' and method 'll02'");
    target.ll02 = finder.castView(view, R.id.ll02, "field 'll02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll02();
      }
    });
    view = finder.findRequiredView(source, R.id.ll03, "field 'll03' and method 'll03'");
    target.ll03 = finder.castView(view, R.id.ll03, "field 'll03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll03();
      }
    });
    view = finder.findRequiredView(source, R.id.ll01, "method 'll01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll01();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "method 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvSave();
      }
    });
  }

  /**
   * Nulls the same five fields bound above so the activity stops holding the views; the click
   * listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.ll02 = null;
    target.ll03 = null;
  }
}
