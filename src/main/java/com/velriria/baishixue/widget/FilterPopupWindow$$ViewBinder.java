/*
 * Connects FilterPopupWindow's view fields and click handlers to the views of its inflated layout,
 * for ButterKnife. bind looks up each view by id in the source, casts it to the field's type and
 * stores it on the target. It then attaches debounced click handlers that call reset and tvEnsure.
 * unbind clears the stored fields so the target no longer holds the views; the click listeners
 * stay on the views.
 */
package com.velriria.baishixue.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class FilterPopupWindow$$ViewBinder<T extends FilterPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception when the id is absent from the layout, naming the field
    // or method given in the description string. Every id listed here must therefore exist in the
    // layout passed as source.
    view = finder.findRequiredView(source, R.id.mrgPrice, "field 'mrgPrice'");
    // castView casts to the declared field type; a view of another type under this id fails here,
    // with the same description in the message.
    target.mrgPrice = finder.castView(view, R.id.mrgPrice, "field 'mrgPrice'");
    view = finder.findRequiredView(source, R.id.mrgDistance, "field 'mrgDistance'");
    target.mrgDistance = finder.castView(view, R.id.mrgDistance, "field 'mrgDistance'");
    view = finder.findRequiredView(source, R.id.rbPrice01, "field 'rbPrice01'");
    target.rbPrice01 = finder.castView(view, R.id.rbPrice01, "field 'rbPrice01'");
    view = finder.findRequiredView(source, R.id.rbPrice02, "field 'rbPrice02'");
    target.rbPrice02 = finder.castView(view, R.id.rbPrice02, "field 'rbPrice02'");
    view = finder.findRequiredView(source, R.id.rbPrice03, "field 'rbPrice03'");
    target.rbPrice03 = finder.castView(view, R.id.rbPrice03, "field 'rbPrice03'");
    view = finder.findRequiredView(source, R.id.rbPrice04, "field 'rbPrice04'");
    target.rbPrice04 = finder.castView(view, R.id.rbPrice04, "field 'rbPrice04'");
    view = finder.findRequiredView(source, R.id.rbPrice05, "field 'rbPrice05'");
    target.rbPrice05 = finder.castView(view, R.id.rbPrice05, "field 'rbPrice05'");
    view = finder.findRequiredView(source, R.id.rbDistance01, "field 'rbDistance01'");
    target.rbDistance01 = finder.castView(view, R.id.rbDistance01, "field 'rbDistance01'");
    view = finder.findRequiredView(source, R.id.rbDistance02, "field 'rbDistance02'");
    target.rbDistance02 = finder.castView(view, R.id.rbDistance02, "field 'rbDistance02'");
    view = finder.findRequiredView(source, R.id.rbDistance03, "field 'rbDistance03'");
    target.rbDistance03 = finder.castView(view, R.id.rbDistance03, "field 'rbDistance03'");
    view = finder.findRequiredView(source, R.id.rbDistance04, "field 'rbDistance04'");
    target.rbDistance04 = finder.castView(view, R.id.rbDistance04, "field 'rbDistance04'");
    view = finder.findRequiredView(source, R.id.rbDistance05, "field 'rbDistance05'");
    target.rbDistance05 = finder.castView(view, R.id.rbDistance05, "field 'rbDistance05'");
    view = finder.findRequiredView(source, R.id.cbJiaJiao, "field 'cbJiaJiao'");
    target.cbJiaJiao = finder.castView(view, R.id.cbJiaJiao, "field 'cbJiaJiao'");
    view = finder.findRequiredView(source, R.id.cbYikao, "field 'cbYikao'");
    target.cbYikao = finder.castView(view, R.id.cbYikao, "field 'cbYikao'");
    view = finder.findRequiredView(source, R.id.cbGongxiao, "field 'cbGongxiao'");
    target.cbGongxiao = finder.castView(view, R.id.cbGongxiao, "field 'cbGongxiao'");
    view = finder.findRequiredView(source, R.id.cbYiDuiYi, "field 'cbYiDuiYi'");
    target.cbYiDuiYi = finder.castView(view, R.id.cbYiDuiYi, "field 'cbYiDuiYi'");
    view = finder.findRequiredView(source, R.id.tvReset, "method 'reset'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step it posts after the previous click, so a quick double tap runs reset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reset();
      }
    });
    view = finder.findRequiredView(source, R.id.tvEnsure, "method 'tvEnsure'");
    // Ensure uses the same debouncing, which keeps a double tap from calling tvEnsure twice before
    // the window closes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvEnsure();
      }
    });
  }

  @Override public void unbind(T target) {
    // The two views found for the click handlers are not fields, so nothing is cleared for them
    // here.
    target.mrgPrice = null;
    target.mrgDistance = null;
    target.rbPrice01 = null;
    target.rbPrice02 = null;
    target.rbPrice03 = null;
    target.rbPrice04 = null;
    target.rbPrice05 = null;
    target.rbDistance01 = null;
    target.rbDistance02 = null;
    target.rbDistance03 = null;
    target.rbDistance04 = null;
    target.rbDistance05 = null;
    target.cbJiaJiao = null;
    target.cbYikao = null;
    target.cbGongxiao = null;
    target.cbYiDuiYi = null;
  }
}
