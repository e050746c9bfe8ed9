// Stand-in for the jarhead common library's Alipay result parser: only the members this app calls, written from its callers.
package com.jarhead.common.commonutils.pay;

/** Parses "resultStatus={9000};memo={...};result={...}". */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        String raw = rawResult == null ? "" : rawResult;
        resultStatus = value(raw, "resultStatus");
        result = value(raw, "result");
    }

    private static String value(String raw, String key) {
        int start = raw.indexOf(key + "={");
        if (start < 0) {
            return "";
        }
        start += key.length() + 2;
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end < start ? "" : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
