/*
 * Feeds a ListView with one row per MsgBean from a list the adapter shares with its caller instead
 * of copying it. getView fills title, formatted time, text and an unread dot for each row, reusing
 * a recycled row when one is offered, and remover deletes one message and redraws the list.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jarhead.common.commonutils.StringUtils;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.MsgBean;

import java.util.List;

/**
 * Message rows: title, time, text, and a dot while the message is unread (show_icon != 0).
 */
public class MsgListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The same list object the constructor received, so changes the caller makes show only after
     * notifyDataSetChanged.
     */
    private List<MsgBean> list;

    public MsgListAdapter(Context context, List<MsgBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MsgBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the item_msg views, so inflation happens only for fresh
        // rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false);
        }
        MsgBean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getMes_title());
        // mes_time is in seconds
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(StringUtils.parseDate(item.getMes_time() * 1000L));
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(item.getMes_text());
        // Visibility is set both ways because a recycled row may still show the previous message's
        // dot.
        convertView.findViewById(R.id.v_dot).setVisibility(item.getShow_icon() != 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * MsgBean does not override equals, so List.remove matches by identity; a bean not in the list
     * leaves it unchanged, though the list is still redrawn.
     */
    public void remover(MsgBean msgBean) {
        list.remove(msgBean);
        notifyDataSetChanged();
    }
}
