// Stand-in for the Weibo share SDK (a service not rebuilt here): only the members this app calls.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
