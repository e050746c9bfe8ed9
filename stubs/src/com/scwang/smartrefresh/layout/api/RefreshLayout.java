// Stand-in for the SmartRefreshLayout library: only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout.api;

/** What the listeners receive. */
public interface RefreshLayout {
    /** Closes the load-more footer after the given delay in milliseconds. */
    RefreshLayout finishLoadmore(int delayed);
}
