/*
 * Row model for a mixed text and picture list; the adapter asks getItemType to pick the row
 * layout, and setItemType chooses it.
 */
package com.velriria.baishixue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of ShopMulitListAdapter: item type 1 is text (content), 2 a picture (image, a full URL).
 */
public class MultipleShopItem implements MultiItemEntity {

    /**
     * Starts at 0 until setItemType runs, and 0 matches neither documented type, so set it before
     * adding the item.
     */
    private int itemType;
    private String content;
    private String image;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
