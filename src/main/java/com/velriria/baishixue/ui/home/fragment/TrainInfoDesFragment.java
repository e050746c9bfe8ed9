/*
 * Shows a training's description above a list of its teachers, both taken from JSON strings in the
 * fragment arguments. initView inflates a separate header layout holding a banner and two text
 * views, and adds it as the header of a TeacherNormalAdapter. It then fills the header from the
 * parsed TrainBean: the comma-separated picture names become banner image URLs, and the text and
 * brief fields go into the two text views. None of this is set up when the train string is empty.
 */
package com.velriria.baishixue.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.TeacherNormalAdapter;
import com.velriria.baishixue.base.BaiShiXueFragment;
import com.velriria.baishixue.bean.TeacherBean;
import com.velriria.baishixue.bean.TrainBean;
import com.velriria.baishixue.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class TrainInfoDesFragment extends BaiShiXueFragment {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Inflated in initView from a separate layout with no parent and attached as the adapter's
     * header, so its child views are found with findViewById rather than by ButterKnife.
     */
    View headerView;
    Banner bannerView;

    TextView tvText,tvJianjie;


    String train;
    String teacher;

    public static TrainInfoDesFragment newInstance(String train, String teacher) {

        TrainInfoDesFragment trainInfoDesFragment = new TrainInfoDesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("train", train);
        bundle.putString("teacher",teacher);
        trainInfoDesFragment.setArguments(bundle);
        return trainInfoDesFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_traininfo_des;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_shopinfo_des, null);
        bannerView = (Banner) headerView.findViewById(R.id.banner);
        tvText = (TextView) headerView.findViewById(R.id.tvText);
        tvJianjie = (TextView) headerView.findViewById(R.id.tvJianjie);

        train = getArguments().getString("train");
        teacher = getArguments().getString("teacher");

        if (!TextUtils.isEmpty(train)) {

            // Starts as an empty list so the adapter gets a non-null list when no teacher JSON is
            // given; a parsed result replaces it.
            List<TeacherBean> teacherBeans = new ArrayList<>();
            if (!TextUtils.isEmpty(teacher)){
                teacherBeans = JSON.parseArray(teacher, TeacherBean.class);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            TeacherNormalAdapter teacherAdapter = new TeacherNormalAdapter(getActivity(), teacherBeans);
            teacherAdapter.addHeaderView(headerView);
            recyclerView.setAdapter(teacherAdapter);


            TrainBean trainBean = JSON.parseObject(train, TrainBean.class);
            String picStr = trainBean.getPx_pic();
            // With no picture names the banner is hidden. Otherwise "a.jpg,b.jpg" becomes two
            // URLs, each one the site prefix followed by one name.
            if (TextUtils.isEmpty(picStr)) {
                bannerView.setVisibility(View.GONE);
            } else {

                List<String> urls = new ArrayList<String>();
                if (!TextUtils.isEmpty(picStr)) {
                    String[] pics = picStr.split(",");
                    for (String pic : pics) {
                        urls.add("http://www.learning-site.example/" + pic);
                    }
                }
                // start is called last, after the images, the GlideImageLoader and the listener
                // have been set on the banner.
                bannerView.setImages(urls)
                        .setImageLoader(new GlideImageLoader())
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {

                            }
                        })
                        .start();
            }
            // These two text views are filled whenever train is non-empty, even when the banner is
            // hidden.
            tvText.setText(trainBean.getPx_text());
            tvJianjie.setText(trainBean.getPx_brief());
        }

    }

    @Override
    protected void initData() {

    }
}
