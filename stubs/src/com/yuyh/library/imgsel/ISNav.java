// Stand-in for the image selector library: only the members this app calls, written from its callers.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {

    private static final ISNav instance = new ISNav();
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return instance;
    }

    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** source is an Activity or a support Fragment; the result reaches its onActivityResult. */
    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        if (source instanceof Fragment) {
            Fragment fragment = (Fragment) source;
            Intent intent = new Intent(fragment.getActivity(), ISListActivity.class);
            intent.putExtra(ISListActivity.CONFIG, config);
            fragment.startActivityForResult(intent, requestCode);
        } else {
            Activity activity = (Activity) source;
            Intent intent = new Intent(activity, ISListActivity.class);
            intent.putExtra(ISListActivity.CONFIG, config);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
