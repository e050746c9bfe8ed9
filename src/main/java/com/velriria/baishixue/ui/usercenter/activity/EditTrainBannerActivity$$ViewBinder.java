/*
 * Generated ButterKnife binder for EditTrainBannerActivity: it stores the banner list and counter
 * views on the activity and sends debounced clicks on the save view to tvSave. unbind nulls the
 * two stored fields.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class EditTrainBannerActivity$$ViewBinder<T extends EditTrainBannerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description if the layout lacks the id.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
        target.tvNum = finder.<TextView>castView(view, R.id.tvNum, "field 'tvNum'");
        // The save view is not stored; it is looked up only to attach the click handler.
        view = finder.findRequiredView(source, R.id.tvSave, "method 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.tvSave();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.tvNum = null;
    }
}
