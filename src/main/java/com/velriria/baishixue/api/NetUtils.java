/*
 * Hands out a new OkHttpUtils form POST builder; the context argument is accepted but not used.
 */
package com.velriria.baishixue.api;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class NetUtils {

    public static PostFormBuilder post(Context context) {
        return OkHttpUtils.post();
    }
}
