/*
 * Connects AddYueQiActivity to its views. bind finds the list view and two buttons in source,
 * stores the list on the target, and routes taps on the buttons to add() and tvSave(). unbind
 * clears the stored list reference.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class AddYueQiActivity$$ViewBinder<T extends com.velriria.baishixue.ui.usercenter.activity.AddYueQiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is missing, so the layout must contain all three
        // views.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tvAdd, "method 'add'");
        // DebouncingOnClickListener ignores a second tap that arrives before the first one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.add();
          }
        });
        view = finder.findRequiredView(source, R.id.tvSave, "method 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.tvSave();
          }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
