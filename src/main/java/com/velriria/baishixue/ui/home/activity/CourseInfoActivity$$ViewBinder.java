/*
 * Connects CourseInfoActivity's eight view fields to its layout and forwards taps on tvContact to
 * the activity's tvContact method. bind resolves each required id in source and casts the view
 * into the target field, and unbind clears those fields again.
 */
package com.velriria.baishixue.ui.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class CourseInfoActivity$$ViewBinder<T extends com.velriria.baishixue.ui.home.activity.CourseInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the layout lacks the id or its view cannot
    // be cast to the field's type; ivPic, for example, must be an ImageView.
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvCoursePrice, "field 'tvCoursePrice'");
    target.tvCoursePrice = finder.castView(view, R.id.tvCoursePrice, "field 'tvCoursePrice'");
    view = finder.findRequiredView(source, R.id.tvRenqun, "field 'tvRenqun'");
    target.tvRenqun = finder.castView(view, R.id.tvRenqun, "field 'tvRenqun'");
    view = finder.findRequiredView(source, R.id.tvJichu, "field 'tvJichu'");
    target.tvJichu = finder.castView(view, R.id.tvJichu, "field 'tvJichu'");
    view = finder.findRequiredView(source, R.id.tvRenshu, "field 'tvRenshu'");
    target.tvRenshu = finder.castView(view, R.id.tvRenshu, "field 'tvRenshu'");
    view = finder.findRequiredView(source, R.id.tvLiangdian, "field 'tvLiangdian'");
    target.tvLiangdian = finder.castView(view, R.id.tvLiangdian, "field 'tvLiangdian'");
    view = finder.findRequiredView(source, R.id.tvNeirong, "field 'tvNeirong'");
    target.tvNeirong = finder.castView(view, R.id.tvNeirong, "field 'tvNeirong'");
    // tvContact only gets a debounced click listener, so no field holds it and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tvContact, "method 'tvContact'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvContact();
        }
      });
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvCourseName = null;
    target.tvCoursePrice = null;
    target.tvRenqun = null;
    target.tvJichu = null;
    target.tvRenshu = null;
    target.tvLiangdian = null;
    target.tvNeirong = null;
  }
}
