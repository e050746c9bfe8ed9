// Stand-in for the jarhead common library's toast helper: only the members this app calls, written from its callers.
package com.jarhead.common.commonutils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void toast(String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
