package com.velriria.baishixue.bean;

import com.yzs.imageshowpickerview.ImageShowPickerBean;

/**
 * A picture of a grid: an http URL or a local file path.
 */
public class ImageBean extends ImageShowPickerBean {

    private String url;

    public ImageBean(String url) {
        this.url = url;
    }

    @Override
    public String setImageShowPickerUrl() {
        return url;
    }

    @Override
    public int setImageShowPickerDelRes() {
        return 0;
    }
}
