/*
 * Connects the EditTrainTeacherActivity layout to its fields and click handlers. bind looks up
 * each required view by id, casts it into the matching field, and on four of the views installs a
 * DebouncingOnClickListener that calls the activity method of the same name. unbind later clears
 * the six fields.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class EditTrainTeacherActivity$$ViewBinder<T extends EditTrainTeacherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description text if the id is missing, so the layout
   * must contain all eight ids. The single view variable is reused for every lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic' and method 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    // The debouncing listener passes clicks to the activity method, which lets one tap be handled
    // without repeated taps triggering it again at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.ivPic();
      }
    });
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etSchool, "field 'etSchool'");
    target.etSchool = finder.castView(view, R.id.etSchool, "field 'etSchool'");
    view = finder.findRequiredView(source, R.id.etZhuanye, "field 'etZhuanye'");
    target.etZhuanye = finder.castView(view, R.id.etZhuanye, "field 'etZhuanye'");
    view = finder.findRequiredView(source, R.id.etJianjie, "field 'etJianjie'");
    target.etJianjie = finder.castView(view, R.id.etJianjie, "field 'etJianjie'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.tvTime();
      }
    });
    // tvRenzheng and tvSave are looked up only to get their clicks, so no field holds them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvRenzheng, "method 'tvRenzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.tvRenzheng();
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

  /**
   * Clears only the fields set in bind; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivPic = null;
    target.etName = null;
    target.etSchool = null;
    target.etZhuanye = null;
    target.etJianjie = null;
    target.tvTime = null;
  }
}
