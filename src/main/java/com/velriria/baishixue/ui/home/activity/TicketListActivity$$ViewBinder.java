/*
 * Connects the ticket list layout to TicketListActivity. bind looks up five views by id in the
 * source and casts each into the activity's matching field. It also gives the three filter labels
 * click listeners that call the activity's handler methods of the same name. unbind clears the
 * same five fields, so bind must run before the activity touches them.
 */
package com.velriria.baishixue.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.baishixue.R;

public class TicketListActivity$$ViewBinder<T extends TicketListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed id shows up here rather than as a null field later.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvFirst, "field 'tvFirst' and method 'tvFirst'");
    target.tvFirst = finder.castView(view, R.id.tvFirst, "field 'tvFirst'");
    // The debouncing listener drops clicks that come in quick succession, so a double tap starts
    // one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tvFirst();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSecond, "field 'tvSecond' and method 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tvSecond, "field 'tvSecond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tvSecond();
      }
    });
    view = finder.findRequiredView(source, R.id.tvThird, "field 'tvThird' and method 'tvThird'");
    target.tvThird = finder.castView(view, R.id.tvThird, "field 'tvThird'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tvThird();
      }
    });
  }

  /**
   * After this runs, the activity's view fields are null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
  }
}
