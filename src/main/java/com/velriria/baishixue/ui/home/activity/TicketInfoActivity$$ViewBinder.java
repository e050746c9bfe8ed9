/*
 * Connects TicketInfoActivity's view fields and click handlers to the views of its inflated
 * layout. bind looks up each id through the Finder on the source, casts the view and stores it in
 * the matching field of the target, then attaches debounced click listeners that forward to the
 * target's handler methods. unbind later clears the stored view fields. bind has to run after the
 * layout exists, because every lookup is required and fails otherwise.
 */
package com.velriria.baishixue.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hedgehog.ratingbar.RatingBar;
import com.velriria.baishixue.R;
import com.velriria.baishixue.widget.CircleImageView;

/**
 * The type parameter lets the same binder serve TicketInfoActivity or any subclass of it, since it
 * only touches fields and methods declared there.
 */
public class TicketInfoActivity$$ViewBinder<T extends com.velriria.baishixue.ui.home.activity.TicketInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is stored in its field before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    // castView converts the found view to the field's declared type and reports the description if
    // the view is of another type.
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.ivTicket, "field 'ivTicket'");
    target.ivTicket = finder.castView(view, R.id.ivTicket, "field 'ivTicket'");
    view = finder.findRequiredView(source, R.id.tvTicketName, "field 'tvTicketName'");
    target.tvTicketName = finder.castView(view, R.id.tvTicketName, "field 'tvTicketName'");
    view = finder.findRequiredView(source, R.id.tvTicketPrice, "field 'tvTicketPrice'");
    target.tvTicketPrice = finder.castView(view, R.id.tvTicketPrice, "field 'tvTicketPrice'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvJuyuanName, "field 'tvJuyuanName'");
    target.tvJuyuanName = finder.castView(view, R.id.tvJuyuanName, "field 'tvJuyuanName'");
    view = finder.findRequiredView(source, R.id.tvJuyuanAdd, "field 'tvJuyuanAdd'");
    target.tvJuyuanAdd = finder.castView(view, R.id.tvJuyuanAdd, "field 'tvJuyuanAdd'");
    view = finder.findRequiredView(source, R.id.tvPingjia, "field 'tvPingjia'");
    target.tvPingjia = finder.castView(view, R.id.tvPingjia, "field 'tvPingjia'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tvCommentTime, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tvCommentTime, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ivShoucang, "field 'ivShoucang'");
    target.ivShoucang = finder.castView(view, R.id.ivShoucang, "field 'ivShoucang'");
    view = finder.findRequiredView(source, R.id.tvShoucang, "field 'tvShoucang'");
    target.tvShoucang = finder.castView(view, R.id.tvShoucang, "field 'tvShoucang'");
    view = finder.findRequiredView(source, R.id.tvNoPingjia, "field 'tvNoPingjia'");
    target.tvNoPingjia = finder.castView(view, R.id.tvNoPingjia, "field 'tvNoPingjia'");
    view = finder.findRequiredView(source, R.id.llPinglun, "field 'llPinglun'");
    target.llPinglun = finder.castView(view, R.id.llPinglun, "field 'llPinglun'");
    // The ibNavigation view is wired to the llDizhi handler, so the description names the method,
    // not a field.
    view = finder.findRequiredView(source, R.id.ibNavigation, "method 'llDizhi'");
    // DebouncingOnClickListener ignores further clicks after one is accepted until it re-enables
    // itself on the main thread, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.llDizhi();
      }
    });
    view = finder.findRequiredView(source, R.id.ivPhone, "method 'ivPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ivPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAllComment, "method 'tvAllComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tvAllComment();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBuy, "method 'tvBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tvBuy();
      }
    });
    // Debouncing matters here because each accepted tap on llShoucang sends a network request and
    // flips the collected state.
    view = finder.findRequiredView(source, R.id.llShoucang, "method 'llShoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.llShoucang();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llContent = null;
    target.ivTicket = null;
    target.tvTicketName = null;
    target.tvTicketPrice = null;
    target.tvTime = null;
    target.tvJuyuanName = null;
    target.tvJuyuanAdd = null;
    target.tvPingjia = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvComment = null;
    target.tvCommentTime = null;
    target.ratingbar = null;
    target.ivIcon = null;
    target.tvContent = null;
    target.ivShoucang = null;
    target.tvShoucang = null;
    target.tvNoPingjia = null;
    target.llPinglun = null;
  }
}
