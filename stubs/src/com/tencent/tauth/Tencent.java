// Stand-in for the QQ SDK (a service not rebuilt here): records each share and reports it done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

    /** Every Bundle given to shareToQQ / shareToQzone, in order (for tests). */
    public static final List<Bundle> shared = new ArrayList<>();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    private void share(Bundle params, IUiListener listener) {
        shared.add(params);
        if (listener != null) {
            listener.onComplete(params);
        }
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (data == null || listener == null) {
            return false;
        }
        listener.onComplete(data.getExtras());
        return true;
    }
}
