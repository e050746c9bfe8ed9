// Stand-in for the okhttputils library: only the members this app calls, written from its callers.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /** On the main thread, before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** On the main thread, after onResponse or onError. */
    public void onAfter(int id) {
    }

    /** On a background thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
