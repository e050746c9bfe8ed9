/*
 * Shows a list of comments in a RecyclerView with a vertical linear layout. The comments come only
 * from the launching intent, since this screen makes no load of its own and its other lifecycle
 * hooks are empty.
 */
package com.velriria.baishixue.ui.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.CommentListAdapter;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.CommentBean;

import java.util.List;

public class AllTicketCommentListActivity extends ToolBarActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public void initPresenter() {
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_ticket_comment_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The caller must put a serializable List of CommentBean under "comments". The cast is
        // unchecked, and if the extra is absent, null is handed to the adapter.
        List<CommentBean> commentBeans = (List<CommentBean>) getIntent().getSerializableExtra("comments");
        CommentListAdapter commentListAdapter = new CommentListAdapter(this, commentBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commentListAdapter);
    }
}
