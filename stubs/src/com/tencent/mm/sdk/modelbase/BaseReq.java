// Stand-in for the WeChat SDK (a service not rebuilt here): only the members this app needs.
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
    public String transaction;
}
