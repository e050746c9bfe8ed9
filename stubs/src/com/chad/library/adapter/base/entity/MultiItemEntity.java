// Stand-in for the BaseRecyclerViewAdapterHelper library: only the members this app calls, written from its callers.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
