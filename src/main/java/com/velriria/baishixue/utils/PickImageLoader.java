/*
 * ImageShowPickerView calls these two overloads, one for file paths and one for resource ids. Both
 * pass the value straight to Glide, using the view's context.
 */
package com.velriria.baishixue.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yzs.imageshowpickerview.ImageLoader;

/**
 * Loads the pictures of ImageShowPickerView.
 */
public class PickImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void displayImage(Context context, Integer resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
