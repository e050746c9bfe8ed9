package com.velriria.baishixue.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class BiSaiBaoMingActivity$$ViewBinder<T extends com.velriria.baishixue.ui.home.activity.BiSaiBaoMingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.etName, "field 'etName'");
    view = (View) finder.findRequiredView(source, R.id.etAge, "field 'etAge'");
    target.etAge = (EditText) finder.castView(view, R.id.etAge, "field 'etAge'");
    view = (View) finder.findRequiredView(source, R.id.etMinzu, "field 'etMinzu' and method 'minzu'");
    target.etMinzu = (TextView) finder.castView(view, R.id.etMinzu, "field 'etMinzu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minzu();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.etIdCardNo, "field 'etIdCardNo'");
    target.etIdCardNo = (EditText) finder.castView(view, R.id.etIdCardNo, "field 'etIdCardNo'");
    view = (View) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = (View) finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = (EditText) finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = (View) finder.findRequiredView(source, R.id.etMail, "field 'etMail'");
    target.etMail = (EditText) finder.castView(view, R.id.etMail, "field 'etMail'");
    view = (View) finder.findRequiredView(source, R.id.etWx, "field 'etWx'");
    target.etWx = (EditText) finder.castView(view, R.id.etWx, "field 'etWx'");
    view = (View) finder.findRequiredView(source, R.id.etPeiXun, "field 'etPeiXun'");
    target.etPeiXun = (EditText) finder.castView(view, R.id.etPeiXun, "field 'etPeiXun'");
    view = (View) finder.findRequiredView(source, R.id.etTeacherName, "field 'etTeacherName'");
    target.etTeacherName = (EditText) finder.castView(view, R.id.etTeacherName, "field 'etTeacherName'");
    view = (View) finder.findRequiredView(source, R.id.etTeacherWx, "field 'etTeacherWx'");
    target.etTeacherWx = (EditText) finder.castView(view, R.id.etTeacherWx, "field 'etTeacherWx'");
    view = (View) finder.findRequiredView(source, R.id.etTeacherPhone, "field 'etTeacherPhone'");
    target.etTeacherPhone = (EditText) finder.castView(view, R.id.etTeacherPhone, "field 'etTeacherPhone'");
    view = (View) finder.findRequiredView(source, R.id.etXiangmu, "field 'etXiangmu'");
    target.etXiangmu = (EditText) finder.castView(view, R.id.etXiangmu, "field 'etXiangmu'");
    view = (View) finder.findRequiredView(source, R.id.etZu, "field 'etZu'");
    target.etZu = (EditText) finder.castView(view, R.id.etZu, "field 'etZu'");
    view = (View) finder.findRequiredView(source, R.id.etJiemu, "field 'etJiemu'");
    target.etJiemu = (EditText) finder.castView(view, R.id.etJiemu, "field 'etJiemu'");
    view = (View) finder.findRequiredView(source, R.id.etBeizhu, "field 'etBeizhu'");
    target.etBeizhu = (EditText) finder.castView(view, R.id.etBeizhu, "field 'etBeizhu'");
    view = (View) finder.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'tvSex'");
    target.tvSex = (TextView) finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSex();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvBirth, "field 'tvBirth' and method 'tvBirth'");
    target.tvBirth = (TextView) finder.castView(view, R.id.tvBirth, "field 'tvBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBirth();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ivAddPhoto, "field 'ivAddPhoto' and method 'ivAddPhoto'");
    target.ivAddPhoto = (ImageView) finder.castView(view, R.id.ivAddPhoto, "field 'ivAddPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAddPhoto();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvSubmit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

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
