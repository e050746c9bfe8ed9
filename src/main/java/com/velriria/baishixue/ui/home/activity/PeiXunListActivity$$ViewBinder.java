/*
 * Connects the activity's layout views to its fields and click methods. bind looks up each
 * required view by id, casts it into the matching field on the target, and gives the three tab
 * views and the filter view a click listener that calls the target method of the same name. unbind
 * clears only the five stored view fields; the filter view is never stored, so nothing refers to
 * it after binding.
 */
package com.velriria.baishixue.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.baishixue.R;

public class PeiXunListActivity$$ViewBinder<T extends PeiXunListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description goes into the error ButterKnife raises when the layout lacks this id,
    // so a missing view fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvFirst, "field 'tvFirst' and method 'tvFirst'");
    target.tvFirst = finder.castView(view, R.id.tvFirst, "field 'tvFirst'");
    // The debouncing listener drops a second click that arrives in the same frame, so one rapid
    // double tap starts a single reload rather than two.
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
    // The filter view is looked up only to attach its listener; the target has no field for it.
    view = finder.findRequiredView(source, R.id.tvFilter, "method 'tvFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFilter();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields drops the activity's hold on the views once it unbinds.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
  }
}
