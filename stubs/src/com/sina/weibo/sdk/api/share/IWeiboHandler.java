// Stand-in for the Weibo share SDK (a service not rebuilt here): only the members this app calls.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
