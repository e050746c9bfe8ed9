/*
 * Shows a list of comments parsed from a JSON string in the fragment arguments, and appends new
 * comments as they arrive over the default EventBus. newInstance stores the JSON and an id in the
 * arguments. initView parses the JSON into commentBeans, which the adapter shares, so items added
 * later in onEvent appear after notifyDataSetChanged. The fragment registers with EventBus in
 * initPresenter and unregisters in onDestroyView. Tapping tvComment opens CommentActivity, whose
 * successful submission posts the CommentEvent this fragment receives.
 */
package com.velriria.baishixue.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.CommentListAdapter;
import com.velriria.baishixue.base.BaiShiXueFragment;
import com.velriria.baishixue.bean.CommentBean;
import com.velriria.baishixue.event.CommentEvent;
import com.velriria.baishixue.ui.main.activity.CommentActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainInfoCommentFragment extends BaiShiXueFragment {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    CommentListAdapter commentListAdapter;

    String comment;

    /**
     * The adapter is built over this same list instance in initView, so adding to it here changes
     * what the adapter shows.
     */
    List<CommentBean> commentBeans = new ArrayList<>();


    public static TrainInfoCommentFragment newInstance(String comment, String id) {

        TrainInfoCommentFragment trainInfoCommentFragment = new TrainInfoCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comment", comment);
        bundle.putString("id", id);
        trainInfoCommentFragment.setArguments(bundle);
        return trainInfoCommentFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shopinfo_comment;
    }

    @Override
    public void initPresenter() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEvent commentEvent) {
        if(commentBeans==null){
            commentBeans =new ArrayList<>();
        }
        commentBeans.add(commentEvent.commentBean);
        commentListAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initView() {
        comment = getArguments().getString("comment");
        commentListAdapter = new CommentListAdapter(getActivity(), commentBeans);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(commentListAdapter);


        // A null result and an empty parsed list both show the adapter's empty view instead of
        // rows.
        List<CommentBean> temp = JSON.parseArray(comment, CommentBean.class);
        if (temp == null || temp.size() == 0) {
            showEmptyView(commentListAdapter);
        } else {
            commentBeans.addAll(temp);
            commentListAdapter.setNewData(commentBeans);
        }


    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tvComment)
    public void tvComment() {

        // CommentActivity sends the "1" as com_type and this id as module_id when the comment is
        // submitted.
        CommentActivity.start(getActivity(), "1", getArguments().getString("id"));
    }

}
