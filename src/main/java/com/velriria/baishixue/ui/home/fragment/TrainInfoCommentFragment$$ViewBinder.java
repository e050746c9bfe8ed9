/*
 * Wires a TrainInfoCommentFragment to its inflated views through ButterKnife. bind looks up the
 * required recyclerView and casts it into the fragment's field, then routes debounced clicks on
 * the tvComment view to the fragment's tvComment method. unbind clears only the recyclerView
 * field.
 */
package com.velriria.baishixue.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class TrainInfoCommentFragment$$ViewBinder<T extends TrainInfoCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvComment, "method 'tvComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvComment();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
