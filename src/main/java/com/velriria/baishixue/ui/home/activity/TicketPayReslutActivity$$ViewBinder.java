/*
 * Connects the payment result layout to TicketPayReslutActivity. bind looks up ten views by id in
 * the source and casts each into the activity's matching field: nine text views and one image
 * view. No listeners are attached. unbind sets the same ten fields back to null.
 */
package com.velriria.baishixue.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velriria.baishixue.R;

public class TicketPayReslutActivity$$ViewBinder<T extends TicketPayReslutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from the
    // layout, and the cast fails if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tvOrderTime, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tvBisaiTime, "field 'tvBisaiTime'");
    target.tvBisaiTime = finder.castView(view, R.id.tvBisaiTime, "field 'tvBisaiTime'");
    view = finder.findRequiredView(source, R.id.tvBisaiAdd, "field 'tvBisaiAdd'");
    target.tvBisaiAdd = finder.castView(view, R.id.tvBisaiAdd, "field 'tvBisaiAdd'");
    view = finder.findRequiredView(source, R.id.tvZhanghu, "field 'tvZhanghu'");
    target.tvZhanghu = finder.castView(view, R.id.tvZhanghu, "field 'tvZhanghu'");
    view = finder.findRequiredView(source, R.id.tvOrderMoney, "field 'tvOrderMoney'");
    target.tvOrderMoney = finder.castView(view, R.id.tvOrderMoney, "field 'tvOrderMoney'");
    view = finder.findRequiredView(source, R.id.tvPayStyle, "field 'tvPayStyle'");
    target.tvPayStyle = finder.castView(view, R.id.tvPayStyle, "field 'tvPayStyle'");
    view = finder.findRequiredView(source, R.id.tvMa, "field 'tvMa'");
    target.tvMa = finder.castView(view, R.id.tvMa, "field 'tvMa'");
    view = finder.findRequiredView(source, R.id.ivErWeiMa, "field 'ivErWeiMa'");
    target.ivErWeiMa = finder.castView(view, R.id.ivErWeiMa, "field 'ivErWeiMa'");
  }

  /**
   * Clears the fields so the activity stops referring to the views; any use of them before another
   * bind would meet null.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvBisaiTime = null;
    target.tvBisaiAdd = null;
    target.tvZhanghu = null;
    target.tvOrderMoney = null;
    target.tvPayStyle = null;
    target.tvMa = null;
    target.ivErWeiMa = null;
  }
}
