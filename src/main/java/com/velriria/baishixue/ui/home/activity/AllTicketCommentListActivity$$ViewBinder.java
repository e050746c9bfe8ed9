/*
 * Connects AllTicketCommentListActivity's recyclerView field to its view through ButterKnife. bind
 * looks up R.id.recyclerView in the source and fails if it is missing, while unbind clears the
 * field.
 */
package com.velriria.baishixue.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velriria.baishixue.R;

public class AllTicketCommentListActivity$$ViewBinder<T extends com.velriria.baishixue.ui.home.activity.AllTicketCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the reference keeps the activity from holding the view after unbinding.
    target.recyclerView = null;
  }
}
