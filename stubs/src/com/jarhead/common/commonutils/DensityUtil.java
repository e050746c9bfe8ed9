// Stand-in for the jarhead common library's density helper: only the members this app calls, written from its callers.
package com.jarhead.common.commonutils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int width(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }
}
