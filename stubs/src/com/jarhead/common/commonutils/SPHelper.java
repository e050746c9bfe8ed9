// Stand-in for the jarhead common library's SharedPreferences helper: only the members this app calls, written from its callers.
package com.jarhead.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {

    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences("baishixue", Context.MODE_PRIVATE);
    }

    public static String getString(Context ctx, String key) {
        return sp(ctx).getString(key, "");
    }

    public static void putString(Context ctx, String key, String value) {
        sp(ctx).edit().putString(key, value).apply();
    }
}
