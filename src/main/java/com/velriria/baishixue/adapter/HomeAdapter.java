/*
 * Binds HomeBean shops to item_home_shop rows with name, address, introduction, distance and a
 * picture from the server base URL. The call button is registered so the owner can handle it
 * through the adapter's item-child click listener.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.HomeBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeBean,BaseViewHolder> {
    Context context;
    public HomeAdapter(Context context, List<HomeBean> data) {
        super(R.layout.item_home_shop,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        helper.addOnClickListener(R.id.ibCall);
        helper.setText(R.id.tvShopName,item.getName());
        helper.setText(R.id.tvShopAddr,item.getAdd());
        helper.setText(R.id.tvShopDes,item.getIntroduce());
        // The distance string is shown exactly as the server gives it.
        helper.setText(R.id.tvDistance,item.getKm());
        ImageView ivShop=helper.getView(R.id.ivShop);
        ImageLoader.loadImage(context,"http://www.edu-site.example/"+item.getHeadpic(),ivShop);

    }
}
