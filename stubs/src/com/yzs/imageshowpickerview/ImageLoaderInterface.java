// Stand-in for the image show picker library: only the members this app calls, written from its callers.
package com.yzs.imageshowpickerview;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, String path, T view);

    void displayImage(Context context, Integer resId, T view);

    T createImageView(Context context);
}
