/*
 * Attaches the role dialog's click handlers for ButterKnife. Each of the five ids is looked up in
 * the source view and given a debounced listener that calls the matching method on the target.
 */
package com.velriria.baishixue.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class RegisterRoleSelectDialog$$ViewBinder<T extends RegisterRoleSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails the bind with an exception that names the method from the description
    // string.
    view = finder.findRequiredView(source, R.id.tvShop, "method 'tvShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvShop();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCompany, "method 'tvCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.tvPersonal, "method 'tvPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvPersonal();
      }
    });
    view = finder.findRequiredView(source, R.id.tvUser, "method 'tvUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvUser();
      }
    });
    // tvZhiNan is bound the same way, though its handler opens a page rather than reporting a
    // role.
    view = finder.findRequiredView(source, R.id.tvZhiNan, "method 'tvZhiNan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvZhiNan();
      }
    });
  }

  /**
   * Left empty because only click handlers are bound; there are no view fields to clear.
   */
  @Override public void unbind(T target) {
  }
}
