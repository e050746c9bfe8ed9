// Stand-in for the image show picker library: only the members this app calls, written from its callers.
package com.yzs.imageshowpickerview;

import java.util.List;

public interface ImageShowPickerListener {
    void addOnClickListener(int position);

    void picOnClickListener(List<ImageShowPickerBean> list, int position, int index);

    void delOnClickListener(int position, int index);
}
