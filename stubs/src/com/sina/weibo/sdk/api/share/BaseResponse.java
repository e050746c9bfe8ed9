// Stand-in for the Weibo share SDK (a service not rebuilt here): only the members this app calls.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    /** 0 done, 1 cancelled, 2 failed. */
    public int errCode;
}
