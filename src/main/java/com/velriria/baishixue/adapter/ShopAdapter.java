/*
 * Binds HomeShopBean entries into the shared item_home_shop layout, including the distance text,
 * and registers the call button for child clicks.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.HomeShopBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<HomeShopBean, BaseViewHolder> {
    Context context;

    public ShopAdapter(Context context, List<HomeShopBean> data) {
        super(R.layout.item_home_shop, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopBean item) {
        helper.addOnClickListener(R.id.ibCall);
        helper.setText(R.id.tvShopName, item.getShop_name());
        helper.setText(R.id.tvShopAddr, item.getShop_add());
        helper.setText(R.id.tvShopDes, item.getShop_introduce());
        // Unlike KaojiAdapter on the same layout, this never changes the distance view's
        // visibility, so it shows whatever the layout declares.
        helper.setText(R.id.tvDistance, item.getKm());
        ImageView ivShop = helper.getView(R.id.ivShop);
        // The bean supplies only a path, and the full URL is built by prefixing the image host
        // before the loader fetches it into ivShop.
        ImageLoader.loadImage(context, "http://www.images.example/" + item.getShop_headpic(), ivShop);
    }

    public void setShowKm(boolean isShow){

    }
}
