/*
 * Connects BuyTicketActivity's view fields and click handlers to its inflated layout. bind looks
 * up each required id in source and casts the view into the matching field of target. For the five
 * clickable ids it attaches a listener that forwards to the activity's method of the same name.
 * unbind later clears the eight fields and leaves the listeners on their views.
 */
package com.velriria.baishixue.ui.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class BuyTicketActivity$$ViewBinder<T extends com.velriria.baishixue.ui.home.activity.BuyTicketActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the id is missing from the
   * layout. A renamed or removed id therefore breaks binding as soon as the screen opens, instead
   * of leaving a null field that fails later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type, for example TextView for
    // tvTitle or CheckBox for cbWeiXin. A view of another type under that id fails here with the
    // same description.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTicketName, "field 'tvTicketName'");
    target.tvTicketName = finder.castView(view, R.id.tvTicketName, "field 'tvTicketName'");
    view = finder.findRequiredView(source, R.id.tvTicketTime, "field 'tvTicketTime'");
    target.tvTicketTime = finder.castView(view, R.id.tvTicketTime, "field 'tvTicketTime'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.cbWeiXin, "field 'cbWeiXin'");
    target.cbWeiXin = finder.castView(view, R.id.cbWeiXin, "field 'cbWeiXin'");
    view = finder.findRequiredView(source, R.id.cbZhifubao, "field 'cbZhifubao'");
    target.cbZhifubao = finder.castView(view, R.id.cbZhifubao, "field 'cbZhifubao'");
    // The ibAdd view only receives a listener, so no field keeps it. DebouncingOnClickListener
    // drops rapid repeat clicks, so a quick double tap raises the count once rather than twice.
    view = finder.findRequiredView(source, R.id.ibAdd, "method 'add'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.add();
        }
      });
    view = finder.findRequiredView(source, R.id.ibDel, "method 'del'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.del();
        }
      });
    view = finder.findRequiredView(source, R.id.llWeixin, "method 'llWeixin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.llWeixin();
        }
      });
    view = finder.findRequiredView(source, R.id.llZhifubao, "method 'llZhifubao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.llZhifubao();
        }
      });
    // tvSubmit is debounced as well, which keeps a fast double tap from opening two confirmation
    // dialogs.
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'tvSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvSubmit();
        }
      });
  }

  /**
   * Only the eight view fields are nulled. The click listeners stay attached to the views they
   * were set on.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTicketName = null;
    target.tvTicketTime = null;
    target.recyclerView = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.cbWeiXin = null;
    target.cbZhifubao = null;
  }
}
