/*
 * Connects a SearchActivity to its layout. bind looks up the list and the text box by id and casts
 * them into the activity's fields. It routes taps on the search button to tvSearch through a
 * listener that drops rapid repeat clicks. findRequiredView fails with an error naming the field
 * when an id is absent.
 */
package com.velriria.baishixue.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class SearchActivity$$ViewBinder<T extends com.velriria.baishixue.ui.home.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvSearch, "method 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSearch();
      }
    });
  }

  /**
   * Clears only the two view fields; the click listener set in bind stays on its view.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.etSearch = null;
  }
}
