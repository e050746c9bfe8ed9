// Stand-in for the jarhead common library's swipe menu: only the members this app calls, written from its callers.
package com.jarhead.common.commonwidget.slide;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
