// Stand-in for the Weibo share SDK (a service not rebuilt here): records each share; the next handleWeiboResponse reports it done (errCode 0).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class WeiboShareSDK {

    /** Every request sent, in order (for tests). */
    public static final List<BaseRequest> shared = new ArrayList<>();

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            private BaseRequest pending;

            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                shared.add(request);
                pending = request;
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                if (pending == null) {
                    return false;
                }
                pending = null;
                response.onResponse(new BaseResponse());
                return true;
            }
        };
    }
}
