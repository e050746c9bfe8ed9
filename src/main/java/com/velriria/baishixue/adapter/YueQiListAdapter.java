/*
 * Shows each ShopYueqiBean as an image tile in the image_view layout, with the picture loaded from
 * a fixed image host plus the bean's path and the name set in tvName.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.ShopYueqiBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.List;

public class YueQiListAdapter extends BaseQuickAdapter<ShopYueqiBean, BaseViewHolder> {
    Context context;

    public YueQiListAdapter(Context context, List<ShopYueqiBean> data) {
        super(R.layout.image_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopYueqiBean item) {
        // ivIcon is the same image view that ShopMulitListAdapter fills for its type 2 image rows.
        ImageView imageView = helper.getView(R.id.ivIcon);
        ImageLoader.loadImage(context, "http://www.images.example/" + item.getYue_pic(), imageView);
        helper.setText(R.id.tvName, item.getYue_name());
    }
}
