// Stand-in for the jarhead common library's swipe menu: only the members this app calls, written from its callers.
package com.jarhead.common.commonwidget.slide;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
