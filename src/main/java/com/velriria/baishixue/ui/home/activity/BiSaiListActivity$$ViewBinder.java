/*
 * Connects the list screen's layout to the activity: bind finds each required view by id in
 * source, casts it and stores it in the matching field of target, and for the three header text
 * views also attaches a click listener that calls the same-named method on target. unbind nulls
 * the same five fields so the activity stops holding those views; bind has to run before the
 * activity touches any of these fields.
 */
package com.velriria.baishixue.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.baishixue.R;

public class BiSaiListActivity$$ViewBinder<T extends com.velriria.baishixue.ui.home.activity.BiSaiListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvFirst, "field 'tvFirst' and method 'tvFirst'");
    target.tvFirst = finder.castView(view, R.id.tvFirst, "field 'tvFirst'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the pending one is
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFirst();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSecond, "field 'tvSecond' and method 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tvSecond, "field 'tvSecond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSecond();
      }
    });
    view = finder.findRequiredView(source, R.id.tvThird, "field 'tvThird' and method 'tvThird'");
    target.tvThird = finder.castView(view, R.id.tvThird, "field 'tvThird'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvThird();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
  }
}
