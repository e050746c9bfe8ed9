/*
 * Fills the item_homeinfo_header grid with one round icon and a name per HomeInfoTypeBean.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.HomeInfoTypeBean;
import com.velriria.baishixue.widget.CircleImageView;

import java.util.List;

public class HomeInfoHeaderAdapter extends BaseQuickAdapter<HomeInfoTypeBean,BaseViewHolder> {
    Context context;
    public HomeInfoHeaderAdapter( Context context ,List<HomeInfoTypeBean> data) {
        super(R.layout.item_homeinfo_header,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeInfoTypeBean item) {
        CircleImageView ivIcon=helper.getView(R.id.ivIcon);
        // Loads the icon through Glide directly so a failed or missing picture falls back to
        // R.mipmap.all.
        Glide.with(context)
                .load("http://www.edu-site.example/"+item.getC_pic())
                .error(R.mipmap.all).into(ivIcon);
        helper.setText(R.id.tvName,item.getC_name());


    }
}
