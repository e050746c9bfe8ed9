/*
 * Shows message entries in two bubble layouts chosen by each item's type. Type 1 uses item_right
 * and adds the poster's head picture; type 2 uses item_left with text and time only. Both store
 * the add time in seconds and convert it to milliseconds before formatting.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jarhead.common.commonutils.StringUtils;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.LiuYanBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.List;

public class LiuYanAdapter extends BaseMultiItemQuickAdapter<LiuYanBean, BaseViewHolder> {
    Context context;
    public LiuYanAdapter(Context context, List<LiuYanBean> data) {
        super(data);
        addItemType(1, R.layout.item_right);
        addItemType(2, R.layout.item_left);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiuYanBean item) {
        // The view type comes from the item's own type value, and any type other than 1 or 2 is
        // left unbound here.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tvLiuYan, item.getInf_content());
                ImageView imageView = helper.getView(R.id.ivHead);
                ImageLoader.loadImage(context, "http://www.images.example/" + item.getUse_headpic(), imageView);
                // Seconds times 1000 gives milliseconds, e.g. 1,500,000,000 becomes
                // 1,500,000,000,000; the long suffix keeps the product from overflowing int.
                helper.setText(R.id.tvTime, StringUtils.parseDate(item.getInf_addtime() * 1000l));

                break;
            case 2:
                helper.setText(R.id.tvLiuYan, item.getInf_content());
                helper.setText(R.id.tvTime, StringUtils.parseDate(item.getInf_addtime() * 1000l));
                break;
        }
    }
}
