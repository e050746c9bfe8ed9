/*
 * Generated ButterKnife binder that connects EditClassActivity's annotated fields and click
 * handlers to the views in its inflated layout. bind looks up each required view by id from the
 * source, casts it to the field's declared type and stores it on the target. For views that have a
 * handler, bind also attaches a debouncing click listener that calls the matching target method.
 * unbind only clears the view fields, so it belongs after bind; the listeners attached in bind
 * stay on their views.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

/**
 * T is bounded to EditClassActivity so the binder can write its package-private view fields and
 * call its handler methods directly.
 */
public class EditClassActivity$$ViewBinder<T extends com.velriria.baishixue.ui.usercenter.activity.EditClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; each step finds one view, then casts it into a
    // field, attaches a listener, or does both.
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // absent, so a layout missing a view fails at bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.llLiangdian, "field 'llLiangdian'");
    target.llLiangdian = finder.castView(view, R.id.llLiangdian, "field 'llLiangdian'");
    view = finder.findRequiredView(source, R.id.etCourseName, "field 'etCourseName'");
    target.etCourseName = finder.castView(view, R.id.etCourseName, "field 'etCourseName'");
    view = finder.findRequiredView(source, R.id.etPrice, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.etPrice, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.etRenQun, "field 'etRenQun'");
    target.etRenQun = finder.castView(view, R.id.etRenQun, "field 'etRenQun'");
    view = finder.findRequiredView(source, R.id.etJiChu, "field 'etJiChu'");
    target.etJiChu = finder.castView(view, R.id.etJiChu, "field 'etJiChu'");
    // This view is both a bound field and a click target, so after the field is stored the same
    // view instance also gets a listener.
    view = finder.findRequiredView(source, R.id.etRenShu, "field 'etRenShu' and method 'etRenShu'");
    target.etRenShu = finder.castView(view, R.id.etRenShu, "field 'etRenShu'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap does not open two pickers or start two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.etRenShu();
        }
      });
    view = finder.findRequiredView(source, R.id.etCourseContent, "field 'etCourseContent'");
    target.etCourseContent = finder.castView(view, R.id.etCourseContent, "field 'etCourseContent'");
    view = finder.findRequiredView(source, R.id.ivCourse, "field 'ivCourse' and method 'ivcourse'");
    target.ivCourse = finder.castView(view, R.id.ivCourse, "field 'ivCourse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ivcourse();
        }
      });
    view = finder.findRequiredView(source, R.id.tv00, "field 'tv00'");
    target.tv00 = finder.castView(view, R.id.tv00, "field 'tv00'");
    view = finder.findRequiredView(source, R.id.tv01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv02, "field 'tv02'");
    // The rows from here on are bound only for clicks and have no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvAddLiangDian, "method 'tvAddLiangDian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.tvAddLiangDian();
        }
      });
    // The listener sits on the ll00 container rather than the tv00 text, so tapping anywhere in
    // the row runs target.tv00(); ll01 and ll02 follow the same pattern.
    view = finder.findRequiredView(source, R.id.ll00, "method 'tv00'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.tv00();
        }
      });
    view = finder.findRequiredView(source, R.id.ll01, "method 'tv01'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.tv01();
        }
      });
    view = finder.findRequiredView(source, R.id.ll02, "method 'tv02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.tv02();
        }
      });
    view = finder.findRequiredView(source, R.id.tvSave, "method 'tvSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.tvSave();
        }
      });
  }

  /**
   * Nulls all eleven bound view fields so the activity stops holding the views; the listeners set
   * in bind are left in place.
   */
  @Override
  public void unbind(T target) {
    target.llLiangdian = null;
    target.etCourseName = null;
    target.etPrice = null;
    target.etRenQun = null;
    target.etJiChu = null;
    target.etRenShu = null;
    target.etCourseContent = null;
    target.ivCourse = null;
    target.tv00 = null;
    target.tv01 = null;
    target.tv02 = null;
  }
}
