/*
 * Binds the fragment's recyclerView field and routes clicks on the tvComment view to the
 * fragment's tvComment method. unbind clears only the field, since the click listener lives on the
 * view.
 */
package com.velriria.baishixue.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class ShopInfoCommentFragment$$ViewBinder<T extends com.velriria.baishixue.ui.home.fragment.ShopInfoCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvComment, "method 'tvComment'");
    // DebouncingOnClickListener drops repeat clicks that land before the next main-loop pass, so a
    // rapid double tap calls tvComment once.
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
