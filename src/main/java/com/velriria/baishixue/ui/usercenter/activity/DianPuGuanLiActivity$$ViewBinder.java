/*
 * Wires the store-management screen's views to the activity's fields and click handlers. bind
 * looks up each view by id in the source, stores five of them in the activity's fields, and
 * attaches click listeners that forward to the activity's matching methods. ivShop is both stored
 * and clickable, while the eight text buttons only get listeners. unbind clears the five stored
 * fields, so they must not be read after it runs.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class DianPuGuanLiActivity$$ViewBinder<T extends DianPuGuanLiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws when an id is absent from the
    // layout, and the quoted description names the binding in the error, so every id listed here
    // must exist in the inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.ivShop, "field 'ivShop' and method 'ivShop'");
    target.ivShop = finder.castView(view, R.id.ivShop, "field 'ivShop'");
    // DebouncingOnClickListener ignores a repeat click that comes right after an accepted one, so
    // a quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivShop();
      }
    });
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.cbJiaJiao, "field 'cbJiaJiao'");
    target.cbJiaJiao = finder.castView(view, R.id.cbJiaJiao, "field 'cbJiaJiao'");
    view = finder.findRequiredView(source, R.id.cbYikao, "field 'cbYikao'");
    target.cbYikao = finder.castView(view, R.id.cbYikao, "field 'cbYikao'");
    // From here on the views only get listeners and are never stored, which is why unbind has no
    // matching lines for them.
    view = finder.findRequiredView(source, R.id.tvZhizhao, "method 'tvZhizhao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvZhizhao();
      }
    });
    view = finder.findRequiredView(source, R.id.tvJianjie, "method 'tvJianjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvJianjie();
      }
    });
    view = finder.findRequiredView(source, R.id.tvlunbo, "method 'tvlunbo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvlunbo();
      }
    });
    // The tvKecheng view forwards to kecheng, so the method name does not follow the id here.
    view = finder.findRequiredView(source, R.id.tvKecheng, "method 'kecheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kecheng();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTuWen, "method 'tvTuWen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTuWen();
      }
    });
    view = finder.findRequiredView(source, R.id.tvShopFenLei, "method 'tvShopFenLei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShopFenLei();
      }
    });
    view = finder.findRequiredView(source, R.id.tvDiQu, "method 'tvDiQu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDiQu();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "method 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSave();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are nulled, and the click listeners stay on the views.
    target.ivShop = null;
    target.tvShopName = null;
    target.etPhone = null;
    target.cbJiaJiao = null;
    target.cbYikao = null;
  }
}
