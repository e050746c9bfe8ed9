// Stand-in for the image show picker library: only the members this app calls, written from its callers.
package com.yzs.imageshowpickerview;

public abstract class ImageShowPickerBean {

    public String getImageShowPickerUrl() {
        return setImageShowPickerUrl();
    }

    public int getImageShowPickerDelRes() {
        return setImageShowPickerDelRes();
    }

    public abstract String setImageShowPickerUrl();

    public abstract int setImageShowPickerDelRes();
}
