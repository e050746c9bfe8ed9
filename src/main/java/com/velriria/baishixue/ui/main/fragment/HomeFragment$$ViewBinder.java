/*
 * Routes six home-tab buttons to HomeFragment's methods of the same names. No views are stored as
 * fields, so bind only attaches listeners and unbind has nothing to clear.
 */
package com.velriria.baishixue.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class HomeFragment$$ViewBinder<T extends com.velriria.baishixue.ui.main.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the fragment's view, naming the method in
    // the message.
    view = finder.findRequiredView(source, R.id.tvSearch, "method 'tvSearch'");
    // Debounced, so a repeat tap before the first is handled does not start a second screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.tvShop, "method 'tvShop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvShop();
        }
      });
    view = finder.findRequiredView(source, R.id.tvPeiXun, "method 'tvPeiXun'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvPeiXun();
        }
      });
    // tvBiSai and tvKaoji both end in startBiSai and differ only in the type extra.
    view = finder.findRequiredView(source, R.id.tvBiSai, "method 'tvBiSai'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvBiSai();
        }
      });
    view = finder.findRequiredView(source, R.id.tvKaoji, "method 'tvKaoji'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvKaoji();
        }
      });
    view = finder.findRequiredView(source, R.id.tvTicket, "method 'tvTicket'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvTicket();
        }
      });
  }

  /**
   * Empty because bind assigned no fields; the listeners remain on their views.
   */
  @Override public void unbind(T target) {
  }
}
