/*
 * Fills item_bisai rows from BiSaiBean entries: picture, name, address, end time, distance,
 * current price and a struck-through original price. The call button is only registered here;
 * clicks on it reach whatever item-child click listener the owner sets on the adapter.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jarhead.common.commonutils.StringUtils;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.BiSaiBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.Date;
import java.util.List;

public class BiSaiAdapter extends BaseQuickAdapter<BiSaiBean,BaseViewHolder> {
    Context context;

    public BiSaiAdapter(Context context, List<BiSaiBean> data) {
        super(R.layout.item_bisai,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BiSaiBean item) {
        helper.addOnClickListener(R.id.ibCall);
        ImageView ivShop=helper.getView(R.id.ivShop);
        ImageLoader.loadImage(context,"http://www.edu-site.example/"+item.getBs_pic(),ivShop);
        helper.setText(R.id.tvShopName,item.getBs_name());
        helper.setText(R.id.tvShopAddr,item.getBs_add());
        // The end time is parsed as whole seconds since the epoch, and the multiply by 1000L is
        // done in long, so "1500000000" becomes 1500000000000 ms without int overflow; a
        // non-numeric or empty value makes Integer.parseInt throw while binding.
        helper.setText(R.id.tvShopDes,"结束时间:"+ StringUtils.parseDate1(new Date(Integer.parseInt(item.getBs_endtime())*1000l)));
        helper.setText(R.id.tvDistance,item.getKm());
        helper.setText(R.id.tvMoney,"￥"+item.getBs_price());
        helper.setText(R.id.tvMoneyOld,"￥"+item.getBs_original_price());
        TextView textView=helper.getView(R.id.tvMoneyOld);
        // Strikes through the old price to set it apart from the current price.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    }
}
