/*
 * Fills order rows with an icon, a description, a price and two time lines, and picks the
 * event-time line by order type.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jarhead.common.commonutils.StringUtils;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.OrderBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.Date;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    Context context;

    public OrderListAdapter(Context context, List<OrderBean> data) {
        super(R.layout.item_order, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        ImageView imageView = helper.getView(R.id.ivOrder);
        ImageLoader.loadImage(context, "http://www.images.example/" + item.getIcon(), imageView);
        helper.setText(R.id.tvOrderName, item.getOr_detailed());
        helper.setText(R.id.tvMoney, "￥" + item.getMoney());
        // Comparing from the literal side sends a null type to the else branch. Type "1" shows
        // bottom1 as given. Any other type treats it as epoch seconds, so "1500000000" becomes
        // 1500000000000 ms before formatting, and a non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        if ("1".equals(item.getOr_type())) {
            helper.setText(R.id.tvTime, "比赛时间：" + item.getBottom1());
        } else {
            helper.setText(R.id.tvTime, "演出时间：" + StringUtils.parseDate(new Date(Long.parseLong(item.getBottom1()) * 1000)));
        }
        helper.setText(R.id.tvOrderTime,"下单时间："+item.getOr_time());
    }
}
