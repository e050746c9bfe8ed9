/*
 * Reuses the item_ticket layout for collected items, mapping CollectBean name, time, address,
 * bottom value and head picture onto the ticket fields.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jarhead.common.commonutils.StringUtils;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.CollectBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.Date;
import java.util.List;

public class TicketCollectAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {
    Context context;

    public TicketCollectAdapter(Context context, List<CollectBean> data) {
        super(R.layout.item_ticket, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean item) {
        helper.setText(R.id.tvJieMuName, item.getName());
        // Time is in seconds and is multiplied by 1000L into milliseconds for the Date, e.g.
        // 1,700,000,000 becomes 1,700,000,000,000.
        helper.setText(R.id.tvJieMuTime, StringUtils.parseDate(new Date(item.getTime() * 1000L)));
        helper.setText(R.id.tvJuyuanName, item.getAddress());
        // tvDistance is never set by this adapter, so it keeps the layout's default text, even on
        // recycled rows.
        helper.setText(R.id.tvTicketPrice, "￥" + item.getBottom());
        ImageView imageView = helper.getView(R.id.ivShop);
        ImageLoader.loadImage(context, "http://www.images.example/" + item.getHeadpic(), imageView);
    }
}
