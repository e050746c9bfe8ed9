/*
 * Binds SearchBean results into item_search rows with name, address, brief and a head picture
 * loaded from a fixed image host plus the bean's path.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.SearchBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    Context context;

    public SearchAdapter(Context context, List<SearchBean> data) {
        super(R.layout.item_search, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean searchBean) {
        // Registers the call button as a child-click target, so taps go to the adapter's
        // item-child click listener with this row's position instead of firing a row click.
        helper.addOnClickListener(R.id.ibCall);

        helper.setText(R.id.tvShopName, searchBean.getName());
        helper.setText(R.id.tvShopAddr, searchBean.getAddress());
        helper.setText(R.id.tvShopDes, searchBean.getBrief());
        ImageView ivShop = helper.getView(R.id.ivShop);
        ImageLoader.loadImage(context, "http://www.images.example/" + searchBean.getHeadpic(), ivShop);
    }
}
