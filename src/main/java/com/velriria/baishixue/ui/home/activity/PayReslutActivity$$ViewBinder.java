/*
 * Connects PayReslutActivity to its layout with no click handling. For each of its sixteen fields,
 * bind looks up the view by resource id and casts it to the field's declared type, and unbind
 * nulls the same sixteen fields.
 */
package com.velriria.baishixue.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velriria.baishixue.R;

public class PayReslutActivity$$ViewBinder<T extends com.velriria.baishixue.ui.home.activity.PayReslutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the id is absent from the
        // layout, and castView fails if the view's type does not match the field. Every id below
        // must therefore exist with a matching type.
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
        target.tvOrderNo = finder.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'");
        view = finder.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tvOrderTime, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, R.id.tvBisaiTime, "field 'tvBisaiTime'");
        target.tvBisaiTime = finder.castView(view, R.id.tvBisaiTime, "field 'tvBisaiTime'");
        view = finder.findRequiredView(source, R.id.tvBisaiAdd, "field 'tvBisaiAdd'");
        target.tvBisaiAdd = finder.castView(view, R.id.tvBisaiAdd, "field 'tvBisaiAdd'");
        view = finder.findRequiredView(source, R.id.tvZhanghu, "field 'tvZhanghu'");
        target.tvZhanghu = finder.castView(view, R.id.tvZhanghu, "field 'tvZhanghu'");
        view = finder.findRequiredView(source, R.id.tvOrderMoney, "field 'tvOrderMoney'");
        target.tvOrderMoney = finder.castView(view, R.id.tvOrderMoney, "field 'tvOrderMoney'");
        view = finder.findRequiredView(source, R.id.tvPayStyle, "field 'tvPayStyle'");
        target.tvPayStyle = finder.castView(view, R.id.tvPayStyle, "field 'tvPayStyle'");
        view = finder.findRequiredView(source, R.id.mZhuangtai, "field 'mZhuangtai'");
        target.mZhuangtai = finder.castView(view, R.id.mZhuangtai, "field 'mZhuangtai'");
        view = finder.findRequiredView(source, R.id.tvMa, "field 'tvMa'");
        target.tvMa = finder.castView(view, R.id.tvMa, "field 'tvMa'");
        // The cast target follows each field's declared type: ivErWeiMa and ivTicket become
        // ImageView, and llPiaowu below becomes LinearLayout.
        view = finder.findRequiredView(source, R.id.ivErWeiMa, "field 'ivErWeiMa'");
        target.ivErWeiMa = finder.castView(view, R.id.ivErWeiMa, "field 'ivErWeiMa'");
        view = finder.findRequiredView(source, R.id.tvTicketName, "field 'tvTicketName'");
        target.tvTicketName = finder.castView(view, R.id.tvTicketName, "field 'tvTicketName'");
        view = finder.findRequiredView(source, R.id.tvTicketPrice, "field 'tvTicketPrice'");
        target.tvTicketPrice = finder.castView(view, R.id.tvTicketPrice, "field 'tvTicketPrice'");
        view = finder.findRequiredView(source, R.id.ivTicket, "field 'ivTicket'");
        target.ivTicket = finder.castView(view, R.id.ivTicket, "field 'ivTicket'");
        // The id is llPiaowuTitle while the field is named llPiaowu. The description string uses
        // the field name, so that is the name any failure message shows.
        view = finder.findRequiredView(source, R.id.llPiaowuTitle, "field 'llPiaowu'");
        target.llPiaowu = finder.castView(view, R.id.llPiaowuTitle, "field 'llPiaowu'");
        view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    }

    /**
     * Clears every field set in bind so the activity holds no view references after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvOrderNo = null;
        target.tvOrderTime = null;
        target.tvBisaiTime = null;
        target.tvBisaiAdd = null;
        target.tvZhanghu = null;
        target.tvOrderMoney = null;
        target.tvPayStyle = null;
        target.mZhuangtai = null;
        target.tvMa = null;
        target.ivErWeiMa = null;
        target.tvTicketName = null;
        target.tvTicketPrice = null;
        target.ivTicket = null;
        target.llPiaowu = null;
        target.tvMoney = null;
    }
}
