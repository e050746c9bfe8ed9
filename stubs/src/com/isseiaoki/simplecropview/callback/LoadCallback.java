// Stand-in for the crop view library: only the members this app calls, written from its callers.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
