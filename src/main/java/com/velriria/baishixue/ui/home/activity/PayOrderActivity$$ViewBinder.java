/*
 * Connects PayOrderActivity to its layout. Each view is looked up by resource id and cast into the
 * activity's matching field, and click listeners are attached that forward to the activity's pay
 * and row-tap methods. bind must run before the activity touches any of these fields, and unbind
 * clears them afterwards.
 */
package com.velriria.baishixue.ui.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velriria.baishixue.R;

public class PayOrderActivity$$ViewBinder<T extends com.velriria.baishixue.ui.home.activity.PayOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The tvPay view serves two roles: it is stored in the field, and its clicks start the
        // payment flow through pay().
        view = finder.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'pay'");
        target.tvPay = finder.castView(view, R.id.tvPay, "field 'tvPay'");
        // DebouncingOnClickListener drops a repeated click that arrives while an earlier one is
        // still being handled, so a quick double tap opens only one confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.cbWeiXin, "field 'cbWeiXin'");
        target.cbWeiXin = finder.castView(view, R.id.cbWeiXin, "field 'cbWeiXin'");
        view = finder.findRequiredView(source, R.id.cbZhifubao, "field 'cbZhifubao'");
        target.cbZhifubao = finder.castView(view, R.id.cbZhifubao, "field 'cbZhifubao'");
        // The two row containers get no field. They are looked up only to receive clicks, which
        // tick the matching checkbox.
        view = finder.findRequiredView(source, R.id.llWeixin, "method 'llWeixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llWeixin();
            }
        });
        view = finder.findRequiredView(source, R.id.llZhifubao, "method 'llZhifubao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llZhifubao();
            }
        });
    }

    /**
     * Only the five stored fields are cleared here; the listeners attached in bind stay on their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.tvPay = null;
        target.tvName = null;
        target.tvMoney = null;
        target.cbWeiXin = null;
        target.cbZhifubao = null;
    }
}
