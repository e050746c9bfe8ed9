// Stand-in for the jarhead common library's activity stack: only the members this app calls, written from its callers.
package com.jarhead.common.commonutils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActManager {

    private static final ActManager instance = new ActManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
