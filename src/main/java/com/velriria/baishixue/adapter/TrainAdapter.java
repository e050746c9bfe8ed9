/*
 * Binds TrainBean entries into the shared item_home_shop layout with name, address, text, distance
 * and head picture, and registers the call button for child clicks.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.TrainBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.List;

public class TrainAdapter extends BaseQuickAdapter<TrainBean, BaseViewHolder> {
    Context context;

    public TrainAdapter(Context context, List<TrainBean> data) {
        super(R.layout.item_home_shop, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainBean item) {
        helper.addOnClickListener(R.id.ibCall);
        helper.setText(R.id.tvShopName, item.getPx_name());
        helper.setText(R.id.tvShopAddr, item.getPx_add());
        helper.setText(R.id.tvShopDes, item.getPx_text());
        helper.setText(R.id.tvDistance, item.getKm());
        // The distance is made visible on every bind so it shows in this list, while KaojiAdapter
        // hides the same view when it uses this layout.
        helper.setVisible(R.id.tvDistance,true);

        ImageView ivShop = helper.getView(R.id.ivShop);
        ImageLoader.loadImage(context, "http://www.images.example/" + item.getPx_headpic(), ivShop);
    }

    public void setShowKm(boolean isShow){

    }
}
