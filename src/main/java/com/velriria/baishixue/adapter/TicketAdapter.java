/*
 * Binds TicketBean shows into item_ticket rows with program name, formatted show time, venue name,
 * distance, price and poster image.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jarhead.common.commonutils.StringUtils;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.TicketBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.Date;
import java.util.List;

public class TicketAdapter extends BaseQuickAdapter<TicketBean, BaseViewHolder> {
    Context context;

    public TicketAdapter(Context context, List<TicketBean> data) {
        super(R.layout.item_ticket, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, TicketBean item) {
        helper.setText(R.id.tvJieMuName, item.getPw_name());
        // pw_time holds seconds. The L suffix forces long arithmetic, so 1,600,000,000 s becomes
        // 1,600,000,000,000 ms instead of overflowing int before the Date is built.
        helper.setText(R.id.tvJieMuTime, StringUtils.parseDate(new Date(item.getPw_time() * 1000L)));
        helper.setText(R.id.tvJuyuanName, item.getPw_jyname());
        helper.setText(R.id.tvDistance, item.getKm());
        // The price gets a yuan sign in front and is shown as returned, with no rounding or
        // formatting.
        helper.setText(R.id.tvTicketPrice, "￥" + item.getPrice());
        ImageView imageView = helper.getView(R.id.ivShop);
        ImageLoader.loadImage(context, "http://www.images.example/" + item.getPw_pic(), imageView);
    }
}
