/*
 * Lists courses parsed from a JSON array string stored in the fragment arguments under "course",
 * and opens CourseInfoActivity for a tapped row. newInstance puts the JSON into the arguments.
 * initView reads it back, builds a CourseListAdapter over the parsed list and attaches it with a
 * vertical linear layout. On a click, the course at the tapped position in that same list supplies
 * its cou_id as an intent extra.
 */
package com.velriria.baishixue.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.CourseListAdapter;
import com.velriria.baishixue.base.BaiShiXueFragment;
import com.velriria.baishixue.bean.CourseBean;
import com.velriria.baishixue.ui.home.activity.CourseInfoActivity;

import java.util.List;

public class TrainInfoCourseFragment extends BaiShiXueFragment {



    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    String course;



    public static TrainInfoCourseFragment newInstance(String course ) {

        TrainInfoCourseFragment trainInfoCourseFragment = new TrainInfoCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course", course);
        trainInfoCourseFragment.setArguments(bundle);
        return trainInfoCourseFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shopinfo_yueqi;
    }



    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        course = getArguments().getString("course");
        // The list is final so the click listener below can read it. If parsing yields null, the
        // recycler view gets neither a layout manager nor an adapter.
        final List<CourseBean> courseBeans = JSON.parseArray(course, CourseBean.class);
        if (courseBeans != null) {
            CourseListAdapter courseListAdapter = new CourseListAdapter(getActivity(), courseBeans);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(courseListAdapter);
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(),CourseInfoActivity.class);
                    intent.putExtra("cou_id",courseBeans.get(position).getCou_id());
                    startActivity(intent);

                }
            });
        }

    }

    @Override
    protected void initData() {

    }

}
