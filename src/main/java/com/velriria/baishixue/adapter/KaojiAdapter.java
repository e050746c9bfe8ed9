/*
 * Binds KaojiBean records into the shared item_home_shop row layout with name, address, brief and
 * a head picture. The picture comes from a fixed image host plus the record's path. The call
 * button is registered so taps reach the adapter's child-click listener.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.KaojiBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.List;

public class KaojiAdapter extends BaseQuickAdapter<KaojiBean, BaseViewHolder> {
    Context context;

    public KaojiAdapter(Context context, List<KaojiBean> data) {
        super(R.layout.item_home_shop, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, KaojiBean item) {
        helper.addOnClickListener(R.id.ibCall);
        // No distance text is set for these rows, so the view is hidden on every bind.
        helper.setVisible(R.id.tvDistance,false);

        ImageView ivShop = helper.getView(R.id.ivShop);
        ImageLoader.loadImage(context, "http://www.images.example/" + item.getKj_headpic(), ivShop);
        helper.setText(R.id.tvShopName, item.getKj_name());
        helper.setText(R.id.tvShopAddr, item.getKj_add());
        helper.setText(R.id.tvShopDes, item.getKj_brief());
    }
}
