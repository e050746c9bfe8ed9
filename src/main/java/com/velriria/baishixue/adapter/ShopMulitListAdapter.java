/*
 * Renders a mixed list where each MultipleShopItem becomes either a text row or an image row, with
 * the layout picked by the item's type value. Type 1 fills tvContent, and type 2 loads the item's
 * image into ivIcon.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.MultipleShopItem;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.List;

public class ShopMulitListAdapter extends BaseMultiItemQuickAdapter<MultipleShopItem, BaseViewHolder> {
    Context context;
    public ShopMulitListAdapter(List data, Context context) {
        super(data);
        this.context = context;
        // 1: text item, 2: image item
        addItemType(1, R.layout.text_view);
        addItemType(2, R.layout.image_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleShopItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tvContent, item.getContent());
                break;
            case 2:
                ImageView ivImage = helper.getView(R.id.ivIcon);
                // Unlike the other adapters here, the image value goes to the loader with no host
                // prefix, so it must already be a full address.
                ImageLoader.loadImage(context, item.getImage(), ivImage);
                break;
        }
    }
}
