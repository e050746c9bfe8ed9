/*
 * Shows each CollectBean in the item_home_shop row layout it shares with the home list, with name,
 * address, introduction and picture.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.CollectBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectBean,BaseViewHolder> {
    Context context;

    public CollectAdapter(Context context, List<CollectBean> data) {
        super(R.layout.item_home_shop,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean item) {
        helper.addOnClickListener(R.id.ibCall);
        // The call button stays registered but is hidden for collected entries; the distance text
        // is never set here, so it keeps whatever the layout defines.
        helper.setVisible(R.id.ibCall,false);
        helper.setText(R.id.tvShopName,item.getName());
        helper.setText(R.id.tvShopAddr,item.getAddress());
        helper.setText(R.id.tvShopDes,item.getJianjie());
        ImageView ivShop=helper.getView(R.id.ivShop);
        ImageLoader.loadImage(context,"http://www.edu-site.example/"+item.getHeadpic(),ivShop);

    }
}
