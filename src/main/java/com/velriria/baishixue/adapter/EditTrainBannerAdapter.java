/*
 * Lists training banner pictures in item_edit_trainbanner rows, each with a delete button. A
 * picture may be a remote URL or a local file just chosen by the user, and each kind is loaded its
 * own way. Deletion is left to the OnOptionListener, which must be set before any delete button is
 * tapped.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.BannerBean2;
import com.velriria.baishixue.utils.ImageLoader;

import java.io.File;
import java.util.List;

public class EditTrainBannerAdapter extends BaseQuickAdapter<BannerBean2,BaseViewHolder> {
    Context context;
    OnOptionListener onOptionListener;

    public OnOptionListener getOnOptionListener() {
        return onOptionListener;
    }

    public void setOnOptionListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }

    public EditTrainBannerAdapter(Context context, List<BannerBean2> data) {
        super(R.layout.item_edit_trainbanner,data);
        this.context=context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BannerBean2 item) {
        ImageView ivBanner=helper.getView(R.id.ivBanner);
        // remote pictures by URL, freshly picked ones from a local file path
        if(item.getBan_pic().startsWith("http")){
            // Remote paths are already full URLs, so no server base URL is prepended, unlike the
            // other adapters.
            ImageLoader.loadImage(context,item.getBan_pic(),ivBanner);
        }else{
            // Anything not starting with "http" is treated as a file path on the device, e.g. a
            // picture just picked from the gallery.
            Glide.with(context).load(new File(item.getBan_pic())).into(ivBanner);
        }
        helper.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the current adapter position at tap time, not from the
                // bind.
                onOptionListener.onDel(helper.getAdapterPosition());
            }
        });

    }

    public interface OnOptionListener {
        void onDel(int position);
    }
}
