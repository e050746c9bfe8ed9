/*
 * Binds CourseBean entries to item_course rows with picture, name, a price per term, and a row of
 * label chips. The chips are built from the course's label string, split on "|". One set of layout
 * params, created in the constructor, is shared by every chip the adapter creates.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jarhead.common.commonutils.DensityUtil;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.CourseBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseBean,BaseViewHolder> {
    Context context;
    LinearLayout.LayoutParams params;

    public CourseListAdapter(Context context, List<CourseBean> data) {
        super(R.layout.item_course,data);
        this.context=context;
        // Built once and reused for every chip: wrap-content size with a 3dp left margin as the
        // gap between chips.
        params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dip2px(context,3),0,0,0);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        LinearLayout llLabel=helper.getView(R.id.llLabel);
        ImageView imageView=helper.getView(R.id.ivCourse);
        ImageLoader.loadImage(context,"http://www.edu-site.example/"+item.getCou_pic(),imageView);
        helper.setText(R.id.tvCourseName,item.getCou_name());
        // The price gets a yen sign and a per-term suffix, so "200" shows as the price followed by
        // "/期".
        helper.setText(R.id.tvCoursePrice,"￥"+item.getCou_money()+"/期");
        // Old chips are cleared because the row view is recycled from another course.
        llLabel.removeAllViews();
        if(!TextUtils.isEmpty(item.getCou_liangdian())){
            // "|" is a regex metacharacter, so it is escaped. "a|b|" yields ["a","b"] because
            // split drops trailing empty strings, while "a||b" yields an empty middle entry that
            // the check below skips.
            String[] strings= item.getCou_liangdian().split("\\|");
            if(strings!=null){
                for (String str :strings){
                    if(!TextUtils.isEmpty(str)){
                        TextView textView=new TextView(context);
                        textView.setText(str);
                        textView.setTextSize(12);
                        textView.setTextColor(context.getResources().getColor(R.color.textview_black_info));
                        textView.setBackground( context.getResources().getDrawable(R.drawable.shape_label));
                        textView.setLayoutParams(params);
                        // Gives each chip 8dp of horizontal and 3dp of vertical padding inside its
                        // label background.
                        textView.setPadding(DensityUtil.dip2px(context,8),
                                DensityUtil.dip2px(context,3),
                                DensityUtil.dip2px(context,8),
                                DensityUtil.dip2px(context,3));
                        llLabel.addView(textView);
                    }
                }
            }
        }

    }
}
