/*
 * Connects BiSaiBaoMingActivity's widget fields and click handlers to the views of its layout.
 * bind looks up each id through the supplied Finder and stores the cast view in the target's
 * field. For five of the ids, bind also attaches a DebouncingOnClickListener that forwards taps to
 * a method of the same activity. bind must run after the layout is in place, because every lookup
 * is required. unbind drops the stored references but leaves the listeners on the views.
 */
package com.velriria.baishixue.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class BiSaiBaoMingActivity$$ViewBinder<T extends com.velriria.baishixue.ui.home.activity.BiSaiBaoMingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, naming the quoted field or method, when the id is absent
   * from source, so a layout missing any of these ids cannot be bound. The one local view variable
   * is reused for every lookup, so each listener must be attached before the next lookup
   * overwrites view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etAge, "field 'etAge'");
    target.etAge = finder.castView(view, R.id.etAge, "field 'etAge'");
    // etMinzu is both stored and made clickable, so a tap on the field runs minzu, which fills it
    // from a picker.
    view = finder.findRequiredView(source, R.id.etMinzu, "field 'etMinzu' and method 'minzu'");
    target.etMinzu = finder.castView(view, R.id.etMinzu, "field 'etMinzu'");
    // The debouncing listener ignores clicks that follow too closely after one already handled, so
    // a double tap opens only one picker. The anonymous class captures target, which is why the
    // parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minzu();
      }
    });
    view = finder.findRequiredView(source, R.id.etIdCardNo, "field 'etIdCardNo'");
    target.etIdCardNo = finder.castView(view, R.id.etIdCardNo, "field 'etIdCardNo'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.etMail, "field 'etMail'");
    target.etMail = finder.castView(view, R.id.etMail, "field 'etMail'");
    view = finder.findRequiredView(source, R.id.etWx, "field 'etWx'");
    target.etWx = finder.castView(view, R.id.etWx, "field 'etWx'");
    view = finder.findRequiredView(source, R.id.etPeiXun, "field 'etPeiXun'");
    target.etPeiXun = finder.castView(view, R.id.etPeiXun, "field 'etPeiXun'");
    view = finder.findRequiredView(source, R.id.etTeacherName, "field 'etTeacherName'");
    target.etTeacherName = finder.castView(view, R.id.etTeacherName, "field 'etTeacherName'");
    view = finder.findRequiredView(source, R.id.etTeacherWx, "field 'etTeacherWx'");
    target.etTeacherWx = finder.castView(view, R.id.etTeacherWx, "field 'etTeacherWx'");
    view = finder.findRequiredView(source, R.id.etTeacherPhone, "field 'etTeacherPhone'");
    target.etTeacherPhone = finder.castView(view, R.id.etTeacherPhone, "field 'etTeacherPhone'");
    view = finder.findRequiredView(source, R.id.etXiangmu, "field 'etXiangmu'");
    target.etXiangmu = finder.castView(view, R.id.etXiangmu, "field 'etXiangmu'");
    view = finder.findRequiredView(source, R.id.etZu, "field 'etZu'");
    target.etZu = finder.castView(view, R.id.etZu, "field 'etZu'");
    view = finder.findRequiredView(source, R.id.etJiemu, "field 'etJiemu'");
    target.etJiemu = finder.castView(view, R.id.etJiemu, "field 'etJiemu'");
    view = finder.findRequiredView(source, R.id.etBeizhu, "field 'etBeizhu'");
    target.etBeizhu = finder.castView(view, R.id.etBeizhu, "field 'etBeizhu'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSex();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBirth, "field 'tvBirth' and method 'tvBirth'");
    target.tvBirth = finder.castView(view, R.id.tvBirth, "field 'tvBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBirth();
      }
    });
    view = finder.findRequiredView(source, R.id.ivAddPhoto, "field 'ivAddPhoto' and method 'ivAddPhoto'");
    target.ivAddPhoto = finder.castView(view, R.id.ivAddPhoto, "field 'ivAddPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAddPhoto();
      }
    });
    // The submit button gets a listener but no field, so nothing for it is set here or cleared in
    // unbind.
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Only the field references are nulled here. The click listeners installed by bind stay on the
   * views and still hold target for as long as those views exist.
   */
  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etAge = null;
    target.etMinzu = null;
    target.etIdCardNo = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etMail = null;
    target.etWx = null;
    target.etPeiXun = null;
    target.etTeacherName = null;
    target.etTeacherWx = null;
    target.etTeacherPhone = null;
    target.etXiangmu = null;
    target.etZu = null;
    target.etJiemu = null;
    target.etBeizhu = null;
    target.tvSex = null;
    target.tvBirth = null;
    target.ivAddPhoto = null;
  }
}
