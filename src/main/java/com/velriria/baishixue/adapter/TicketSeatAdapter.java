/*
 * Draws seat options in item_ticket_seat rows: seat name, a struck-through original price, the
 * current price, and a background and colour scheme that follows each SeatBean's selection flag.
 * Selection is stored on the bean, so the row's look changes only when that flag changes and the
 * row is bound again.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jarhead.common.commonutils.StringUtils;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.SeatBean;

import java.util.List;

public class TicketSeatAdapter extends BaseQuickAdapter<SeatBean, BaseViewHolder> {
    Context context;

    public TicketSeatAdapter(Context context, List<SeatBean> data) {
        super(R.layout.item_ticket_seat, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, SeatBean item) {
        LinearLayout llContent=helper.getView(R.id.llContent);

        TextView textView = helper.getView(R.id.tvPriceOld);
        TextView tvSeat=helper.getView(R.id.tvSeat);
        TextView tvPrice=helper.getView(R.id.tvPrice);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setText("￥" + item.getSeat_original_price());

        // The numeric seat price is turned into a string before StringUtils.getMoney formats it
        // for display.
        helper.setText(R.id.tvPrice, "￥" + StringUtils.getMoney(item.getSeat_price()+""));
        helper.setText(R.id.tvSeat, item.getSeat_name());
        // Both branches set the background and both text colours, so a recycled row never keeps
        // the selected look of the seat it showed before.
        if(item.isSelect()){
            llContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_seat_selected));
            tvPrice.setTextColor(context.getResources().getColor(R.color.main_color));
            tvSeat.setTextColor(context.getResources().getColor(R.color.main_color));
        }else{
            llContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_seat_normal));
            tvPrice.setTextColor(context.getResources().getColor(R.color.textview_black_info));
            tvSeat.setTextColor(context.getResources().getColor(R.color.textview_black_info));
        }
    }
}
