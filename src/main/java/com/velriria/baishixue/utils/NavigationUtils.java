/*
 * Builds a geo URI from latitude and longitude and asks any installed map app to show it; when no
 * app can handle it, the user gets a toast instead.
 */
package com.velriria.baishixue.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.jarhead.common.commonutils.ToastHelper;

public class NavigationUtils {

    /**
     * Opens the place in a map app.
     */
    public static void navigateion(Activity activity, String lon, String lat, String address) {
        // The geo scheme puts latitude first: lat 31.2 and lon 121.5 give "31.2,121.5", which is
        // repeated in q with the encoded address as its label.
        String point = lat + "," + lon;
        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(address) + ")");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            ToastHelper.toast("未安装地图应用");
        }
    }
}
