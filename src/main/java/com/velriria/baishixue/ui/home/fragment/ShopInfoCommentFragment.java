/*
 * Shows the comments for one item, starting from a JSON string in the arguments and appending new
 * ones that arrive as CommentEvent on EventBus. newInstance stores the comment JSON and id;
 * initView parses the JSON into commentBeans, which the adapter shares, and the tvComment button
 * opens CommentActivity for that id. EventBus registration happens in initPresenter and is undone
 * in onDestroyView.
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

public class ShopInfoCommentFragment extends BaiShiXueFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Both values go into the arguments bundle; initView reads comment and tvComment reads id.
     */
    public static ShopInfoCommentFragment newInstance(String comment, String id) {

        ShopInfoCommentFragment shopInfoCommentFragment = new ShopInfoCommentFragment();

        Bundle bundle = new Bundle();
        bundle.putString("comment", comment);
        bundle.putString("id", id);
        shopInfoCommentFragment.setArguments(bundle);
        return shopInfoCommentFragment;
    }

    String comment;
    CommentListAdapter commentListAdapter;
    /**
     * Shared with commentListAdapter, so onEvent can append to it and then only notify.
     */
    List<CommentBean> commentBeans = new ArrayList<>();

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

    /**
     * Runs on the main thread because it changes adapter data; each event appends one comment at
     * the end of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEvent commentEvent) {
        if (commentBeans == null) {
            commentBeans = new ArrayList<>();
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

        // comment is read as a JSON array of CommentBean.
        List<CommentBean> temp = JSON.parseArray(comment, CommentBean.class);
        // A null or empty parse result shows the empty view instead of rows.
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
        CommentActivity.start(getActivity(), "2", getArguments().getString("id"));
    }

}
