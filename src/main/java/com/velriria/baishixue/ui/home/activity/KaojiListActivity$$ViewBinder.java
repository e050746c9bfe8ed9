/*
 * Connects KaojiListActivity's annotated fields to views in its layout and routes clicks on three
 * of those views to the activity's methods. bind looks up each view by id and casts it to the
 * field's type. It stores the view on the target, then attaches click listeners to tvFirst,
 * tvSecond and tvThird. unbind clears the same six fields.
 */
package com.velriria.baishixue.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.baishixue.R;

public class KaojiListActivity$$ViewBinder<T extends KaojiListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // findRequiredView fails with this description if the layout has no such id, so a renamed id
    // breaks binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tvFirst, "field 'tvFirst' and method 'tvFirst'");
    target.tvFirst = finder.castView(view, R.id.tvFirst, "field 'tvFirst'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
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
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
  }
}
