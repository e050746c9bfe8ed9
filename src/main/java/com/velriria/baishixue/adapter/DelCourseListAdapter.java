/*
 * Shows CourseBean rows like the plain course list, but each row also has three actions. Tapping
 * the content or the delete button hands the current position to an optional OnOptionListener, and
 * the adapter never edits its own data. The refresh action posts the course id to the server's
 * course_update endpoint and reports the outcome in a toast.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jarhead.common.commonutils.DensityUtil;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.bean.CourseBean;
import com.velriria.baishixue.utils.ImageLoader;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DelCourseListAdapter extends BaseQuickAdapter<CourseBean,BaseViewHolder> {
    Context context;
    LinearLayout.LayoutParams params;
    OnOptionListener onOptionListener;

    public void setOnOptionListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }

    public DelCourseListAdapter(Context context, List<CourseBean> data) {
        super(R.layout.item_del_course,data);
        this.context=context;
        // Shared by every chip: wrap-content with a 3dp left margin.
        params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dip2px(context,3),0,0,0);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseBean item) {
        LinearLayout llLabel=helper.getView(R.id.llLabel);
        ImageView imageView=helper.getView(R.id.ivCourse);
        ImageLoader.loadImage(context,"http://www.edu-site.example/"+item.getCou_pic(),imageView);
        helper.setText(R.id.tvCourseName,item.getCou_name());
        helper.setText(R.id.tvCoursePrice,"￥"+item.getCou_money()+"/期");
        // Clears chips left from a recycled row, also when this course has no labels.
        llLabel.removeAllViews();
        if(!TextUtils.isEmpty(item.getCou_liangdian())){
            // Splits on a literal "|". Trailing empty pieces are dropped by split, and inner empty
            // ones are skipped below, so "a||b|" gives two chips.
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
                        textView.setPadding(DensityUtil.dip2px(context,8),
                                DensityUtil.dip2px(context,3),
                                DensityUtil.dip2px(context,8),
                                DensityUtil.dip2px(context,3));
                        llLabel.addView(textView);
                    }
                }
            }
        }
        // Listeners are set again on every bind, so a recycled row never keeps a listener for its
        // previous course.
        helper.getView(R.id.llContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onOptionListener!=null){
                    // The position is taken at click time, so it reflects any inserts or removals
                    // since the bind.
                    onOptionListener.onSkip(helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onOptionListener!=null){
                    onOptionListener.onDel(helper.getAdapterPosition());
                }
            }
        });
        // Each bind replaces this listener, so the final item it captures is always the course the
        // row currently shows.
        helper.getView(R.id.tvRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the course id with cou_u set to "1"; the response is handled below without
                // touching the list.
                NetUtils.post(context).url("http://www.edu-site.example/index.php/Api/course_update")
                        .addParams("cou_id", item.getCou_id())
                        .addParams("cou_u", "1")
                        .build().execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Turns the response body into a BaseBean; this return value is what
                        // onResponse later casts back.
                        return JSON.parseObject(response.body().string(), BaseBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("刷新失败");
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        BaseBean baseBean = (BaseBean) response;
                        // On success a fixed success text is shown, otherwise the server's own
                        // msg.
                        ToastHelper.toast(baseBean.isSuccess() ? "刷新成功" : baseBean.msg);
                    }
                });
            }
        });

    }
    /**
     * Implemented by the owner, which turns positions into navigation or removal.
     */
    public interface OnOptionListener {
        void onDel(int position);
        void onSkip(int position);
    }
}
