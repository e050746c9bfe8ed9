/*
 * Lists teachers in item_teacher rows with photo, specialty, a graduation line and an
 * introduction. Taps on the content area and on the delete button go to an OnOptionListener set by
 * the caller. The listener must be set before any tap, because both handlers call it directly.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.TeacherBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {
    Context context;
    OnOptionListener onOptionListener;

    public void setOnOptionListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }

    public TeacherAdapter(Context context, List<TeacherBean> data) {
        super(R.layout.item_teacher, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TeacherBean item) {
        ImageView ivTeacher = helper.getView(R.id.ivTeacher);
        ImageLoader.loadImage(context, "http://www.images.example/" + item.getT_headpic(), ivTeacher);
        helper.setText(R.id.tvTeacherName, item.getT_name());
        helper.setText(R.id.tvZhuanye, item.getT_specialty());
        // Builds one line from the graduation time and the school, joined by a fixed connecting
        // phrase.
        helper.setText(R.id.tvSchool, item.getT_gratime() + "毕业于" + item.getT_graschool());
        helper.setText(R.id.tvJianjie, item.getT_jianje());

        // Click handlers are replaced on every bind. The position is read with getAdapterPosition
        // at tap time, not captured now, so it stays correct after items shift; it can be
        // RecyclerView.NO_POSITION (-1) while a row is being removed.
        helper.getView(R.id.llContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionListener.onClick(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionListener.onDel(helper.getAdapterPosition());
            }
        });
    }

    public interface OnOptionListener {
        void onClick(int position);

        void onDel(int position);
    }
}
