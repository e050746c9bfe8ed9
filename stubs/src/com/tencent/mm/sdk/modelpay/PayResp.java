// Stand-in for the WeChat SDK (a service not rebuilt here): only the members this app needs.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    /** The type of a payment answer. */
    public static final int TYPE = 5;

    @Override
    public int getType() {
        return TYPE;
    }
}
