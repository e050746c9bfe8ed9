/*
 * Generated ButterKnife binder for EditShopInfoActivity_: it looks up the picture picker and
 * content field by id, stores them on the activity, and routes debounced clicks on the save and
 * add views to the activity's handlers. unbind clears only the two view fields.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class EditShopInfoActivity_$$ViewBinder<T extends EditShopInfoActivity_> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted description
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.pickeriew, "field 'pickerView'");
        target.pickerView = finder.castView(view, R.id.pickeriew, "field 'pickerView'");
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.tvSave, "method 'tvSave'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one
        // tap runs tvSave once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.tvSave();
            }
        });
        // Two handlers share this id, so each click runs tvAddTeac and then tvAddYueqi, in that
        // order.
        view = finder.findRequiredView(source, R.id.tvAddYueqi, "method 'tvAddTeac' and method 'tvAddYueqi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.tvAddTeac();
                target.tvAddYueqi();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners stay attached to their views; only the field references are released
        // here.
        target.pickerView = null;
        target.etContent = null;
    }
}
