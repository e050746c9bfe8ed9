// Stand-in for the Alipay SDK (a service not rebuilt here): answers unpaid (the user cancelled) unless a test sets answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PayTask {

    public static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";
    public static String answer = UNPAID;
    /** Every orderInfo passed to pay, in order (for tests). */
    public static final List<String> orders = new ArrayList<>();

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        orders.add(orderInfo);
        return answer;
    }
}
