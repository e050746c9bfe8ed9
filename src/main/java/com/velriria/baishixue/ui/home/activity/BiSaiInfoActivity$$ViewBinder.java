/*
 * ButterKnife binder for the contest detail screen. bind looks up each required view in the
 * source, casts it into the matching field of BiSaiInfoActivity, and attaches click handlers for
 * the phone, favourite and sign-up controls. unbind clears the fields afterwards, so the activity
 * must not touch them once unbound. The fields are assigned directly from this class, which is why
 * they cannot be private in the activity.
 */
package com.velriria.baishixue.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class BiSaiInfoActivity$$ViewBinder<T extends com.velriria.baishixue.ui.home.activity.BiSaiInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every id bound here must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    // castView casts to the field's declared type, so a layout view of another type fails here
    // rather than later.
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvPriceOld, "field 'tvPriceOld'");
    target.tvPriceOld = finder.castView(view, R.id.tvPriceOld, "field 'tvPriceOld'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tvAddr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tvAddr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ivShoucang, "field 'ivShoucang'");
    target.ivShoucang = finder.castView(view, R.id.ivShoucang, "field 'ivShoucang'");
    view = finder.findRequiredView(source, R.id.tvShoucang, "field 'tvShoucang'");
    target.tvShoucang = finder.castView(view, R.id.tvShoucang, "field 'tvShoucang'");
    view = finder.findRequiredView(source, R.id.llPhone, "method 'llPhone'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap calls llPhone once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.llPhone();
        }
      });
    // Bound only to a method, like llPhone, so no field keeps this view and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.llShoucang, "method 'llShoucang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.llShoucang();
        }
      });
    // tvBaoMing names both the view id and the target method; it is not stored in a field.
    view = finder.findRequiredView(source, R.id.tvBaoMing, "method 'tvBaoMing'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvBaoMing();
        }
      });
  }

  /**
   * Clears only the nine view fields; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPriceOld = null;
    target.tvEndTime = null;
    target.tvAddr = null;
    target.tvPhone = null;
    target.ivShoucang = null;
    target.tvShoucang = null;
  }
}
