/*
 * Binds each ShopYueqiBean to an item_add_yueqi row, showing the picture from the server's base
 * URL plus the bean's relative path and the name. The row's delete button only reports the row
 * position to an optional OnOptionListener; the adapter never changes its own list, so the
 * listener's owner must remove the item and notify the adapter.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.ShopYueqiBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.List;

public class AddYueQiListAdapter extends BaseQuickAdapter<ShopYueqiBean,BaseViewHolder> {
    Context context;
    OnOptionListener onOptionListener;

    public void setOnOptionListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }

    public AddYueQiListAdapter(Context context, List<ShopYueqiBean> data) {
        super(R.layout.item_add_yueqi,data);
        this.context=context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopYueqiBean item) {
        ImageView imageView=helper.getView(R.id.ivYueqi);
        ImageLoader.loadImage(context,"http://www.edu-site.example/"+item.getYue_pic(),imageView);
        helper.setText(R.id.tvYueqiName,item.getYue_name());
        helper.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onOptionListener!=null){
                    // The position is read when the click happens, not when the row was bound, so
                    // it stays correct after earlier rows are inserted or removed.
                    onOptionListener.onDel(helper.getAdapterPosition());
                }
            }
        });

    }
    public interface OnOptionListener {
        void onDel(int position);
    }
}
