/*
 * Wires MainActivity's views. The content frame and the order panel are bound as fields only. The
 * four bottom tabs and the two order sub-tabs are bound as fields and also get click listeners
 * that call the activity method of the same name. unbind clears all eight references.
 */
package com.velriria.baishixue.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class MainActivity$$ViewBinder<T extends com.velriria.baishixue.ui.main.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // selectTab swaps frContent and llOrder in visibility, so they need references but no click
    // handling.
    view = finder.findRequiredView(source, R.id.frContent, "field 'frContent'");
    target.frContent = finder.castView(view, R.id.frContent, "field 'frContent'");
    view = finder.findRequiredView(source, R.id.llOrder, "field 'llOrder'");
    target.llOrder = finder.castView(view, R.id.llOrder, "field 'llOrder'");
    // The message names both the field and the method, so a missing id reports both uses in the
    // thrown error.
    view = finder.findRequiredView(source, R.id.tvHome, "field 'tvHome' and method 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tvHome, "field 'tvHome'");
    // Debounced: a second tap before the first is handled is dropped, so a quick double tap
    // switches tabs once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvHome();
        }
      });
    view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder' and method 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.tvKeFu, "field 'tvKeFu' and method 'tvKeFu'");
    target.tvKeFu = finder.castView(view, R.id.tvKeFu, "field 'tvKeFu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvKeFu();
        }
      });
    view = finder.findRequiredView(source, R.id.tvMine, "field 'tvMine' and method 'tvMine'");
    target.tvMine = finder.castView(view, R.id.tvMine, "field 'tvMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvMine();
        }
      });
    // The two sub-tabs sit inside llOrder and call tvBiSaiOrder and tvTicketOrder, which swap the
    // fragment in the order frame.
    view = finder.findRequiredView(source, R.id.tvBiSaiOrder, "field 'tvBiSaiOrder' and method 'tvBiSaiOrder'");
    target.tvBiSaiOrder = finder.castView(view, R.id.tvBiSaiOrder, "field 'tvBiSaiOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvBiSaiOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.tvTicketOrder, "field 'tvTicketOrder' and method 'tvTicketOrder'");
    target.tvTicketOrder = finder.castView(view, R.id.tvTicketOrder, "field 'tvTicketOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvTicketOrder();
        }
      });
  }

  /**
   * Listeners stay on their views; only the eight field references are released.
   */
  @Override public void unbind(T target) {
    target.frContent = null;
    target.llOrder = null;
    target.tvHome = null;
    target.tvOrder = null;
    target.tvKeFu = null;
    target.tvMine = null;
    target.tvBiSaiOrder = null;
    target.tvTicketOrder = null;
  }
}
