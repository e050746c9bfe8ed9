/*
 * Fills item_comment rows from CommentBean entries: a star rating, comment text, user name,
 * formatted time and an avatar. The avatar is loaded only when its path is non-empty.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jarhead.common.commonutils.StringUtils;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.CommentBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentBean,BaseViewHolder> {
    Context context;
    public CommentListAdapter(Context context, List<CommentBean> data) {
        super(R.layout.item_comment,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        RatingBar ratingBar=helper.getView(R.id.ratingbar);
        // intValue drops any fraction, so a score of 4.5 shows 4 stars, and a null score throws
        // while binding.
        ratingBar.setStar(item.getCom_score().intValue());
        helper.setText(R.id.tvComment,item.getCom_content());
        helper.setText(R.id.tvName,item.getUse_username());
        helper.setText(R.id.tvTime,StringUtils.parseDate2(item.getCom_addtime()));
        // With no avatar path, the recycled ivIcon's load is cleared, so it shows no picture.
        ImageView imageView=helper.getView(R.id.ivIcon);
        if(!TextUtils.isEmpty(item.getUse_headpic())){
            // The avatar path is relative, so it is joined to the server base URL.
            ImageLoader.loadImage(context,"http://www.edu-site.example/"+item.getUse_headpic(),imageView);
        }else {
            Glide.clear(imageView);
        }

    }
}
