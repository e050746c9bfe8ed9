/*
 * Read-only variant of the teacher row using item_teacher_normal. It shows the same photo and text
 * fields plus a certification label, and handles no clicks.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.TeacherBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.util.List;

public class TeacherNormalAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {
    Context context;

    public TeacherNormalAdapter(Context context, List<TeacherBean> data) {
        super(R.layout.item_teacher_normal, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBean item) {
        ImageView ivTeacher = helper.getView(R.id.ivTeacher);
        ImageLoader.loadImage(context, "http://www.images.example/" + item.getT_headpic(), ivTeacher);
        helper.setText(R.id.tvTeacherName, item.getT_name());
        helper.setText(R.id.tvZhuanye, item.getT_specialty());
        helper.setText(R.id.tvSchool, item.getT_gratime() + "毕业于" + item.getT_graschool());
        helper.setText(R.id.tvJianjie, item.getT_jianje());

        // Only an approve value of exactly 0 shows the uncertified label, and every other value,
        // negatives included, shows the certified one. Both branches set the text, so recycled
        // rows never keep a stale label.
        if (item.getApprove() == 0) {
            helper.setText(R.id.tvRenZheng, "未认证");
        } else {
            helper.setText(R.id.tvRenZheng, "已认证");
        }
    }
}
