// Stand-in for the image show picker library: only the members this app calls, written from its callers.
package com.yzs.imageshowpickerview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A grid of picture tiles, each with a delete mark, and an add tile at the end. */
public class ImageShowPickerView extends FrameLayout {

    private final GridLayout grid;
    private final List<ImageShowPickerBean> list = new ArrayList<>();
    private ImageLoaderInterface imageLoaderInterface;
    private ImageShowPickerListener pickerListener;
    private boolean shown;

    public ImageShowPickerView(Context context) {
        this(context, null);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        // This stub passes attrs only to FrameLayout and reads none of the picker's own XML
        // attributes, so the grid is always four columns of 80dp tiles, each with a delete mark.
        super(context, attrs);
        grid = new GridLayout(context);
        grid.setColumnCount(4);
        addView(grid);
    }

    public void setImageLoaderInterface(ImageLoaderInterface imageLoaderInterface) {
        this.imageLoaderInterface = imageLoaderInterface;
    }

    public <T extends ImageShowPickerBean> void setNewData(List<T> data) {
        list.clear();
        list.addAll(data);
        refresh();
    }

    public <T extends ImageShowPickerBean> void addData(List<T> data) {
        list.addAll(data);
        refresh();
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageShowPickerBean> List<T> getDataList() {
        return (List<T>) list;
    }

    public void setShowAnim(boolean showAnim) {
        grid.setLayoutTransition(showAnim ? new LayoutTransition() : null);
    }

    public void setPickerListener(ImageShowPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    public void show() {
        shown = true;
        refresh();
    }

    @SuppressWarnings("unchecked")
    private void refresh() {
        if (!shown) {
            return;
        }
        grid.removeAllViews();
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            FrameLayout tile = new FrameLayout(getContext());
            View image = imageLoaderInterface.createImageView(getContext());
            imageLoaderInterface.displayImage(getContext(), list.get(i).getImageShowPickerUrl(), image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pickerListener != null) {
                        pickerListener.picOnClickListener(list, index, index);
                    }
                }
            });
            tile.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView del = new TextView(getContext());
            del.setText("×");
            del.setTextColor(Color.WHITE);
            del.setBackgroundColor(Color.parseColor("#88000000"));
            del.setGravity(Gravity.CENTER);
            del.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.remove(index);
                    refresh();
                    if (pickerListener != null) {
                        pickerListener.delOnClickListener(index, index);
                    }
                }
            });
            tile.addView(del, new LayoutParams(size / 4, size / 4, Gravity.END | Gravity.TOP));
            grid.addView(tile, tileParams(size));
        }
        TextView add = new TextView(getContext());
        add.setText("+");
        add.setTextSize(30);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(Color.parseColor("#EEEEEE"));
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickerListener != null) {
                    pickerListener.addOnClickListener(list.size());
                }
            }
        });
        grid.addView(add, tileParams(size));
    }

    private GridLayout.LayoutParams tileParams(int size) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = size;
        params.height = size;
        params.setMargins(4, 4, 4, 4);
        return params;
    }
}
