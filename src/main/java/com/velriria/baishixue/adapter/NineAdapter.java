/*
 * Backs a picture grid whose count is the image list's size plus one, with the last position an
 * add tile. getView draws each picture from a remote URL through the app's ImageLoader or from a
 * local path through Glide. The add tile forwards clicks to an optional OnAddListener. The list is
 * held by reference and returned by getDataList, so callers who add pictures must call
 * notifyDataSetChanged themselves.
 */
package com.velriria.baishixue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.ImageBean;
import com.velriria.baishixue.utils.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * Picture grid: one tile per ImageBean (an http URL or a local file) and an "add" tile at the end.
 */
public class NineAdapter extends BaseAdapter {

    private Context context;
    private List<ImageBean> list;
    private OnAddListener onAddListener;

    public NineAdapter(Context context, List<ImageBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<ImageBean> getDataList() {
        return list;
    }

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    @Override
    public int getCount() {
        // With three pictures the count is 4: positions 0 to 2 are pictures and position 3 is the
        // add tile.
        return list.size() + 1;
    }

    @Override
    public ImageBean getItem(int position) {
        // Returns null for the add tile, so callers must check before using the bean.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh tile is inflated on every call, so a tile never keeps the add tile's click
        // listener or a previous picture.
        View view = LayoutInflater.from(context).inflate(R.layout.item_nine, parent, false);
        ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
        // list.size() is the one position past the pictures, so this test has to stay in step with
        // getCount.
        if (position == list.size()) {
            ivImage.setImageResource(android.R.drawable.ic_menu_add);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on the add tile do nothing until setOnAddListener has been called.
                    if (onAddListener != null) {
                        onAddListener.onAdd();
                    }
                }
            });
        } else {
            String url = list.get(position).getImageShowPickerUrl();
            // Any path starting with "http" (so "https" too) counts as remote; anything else is
            // loaded as a file path.
            if (url.startsWith("http")) {
                ImageLoader.loadImage(context, url, ivImage);
            } else {
                Glide.with(context).load(new File(url)).into(ivImage);
            }
        }
        return view;
    }

    public interface OnAddListener {
        void onAdd();
    }
}
