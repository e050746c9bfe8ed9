package com.yinglan.keyboard;

public final class R {

    public static final class attr {
        public static final int layoutManager = 0x7f0101ac;
        public static final int reverseLayout = 0x7f0101ae;
        public static final int spanCount = 0x7f0101ad;
        public static final int stackFromEnd = 0x7f0101af;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0900a1;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 0x7f0e000f;
    }

    public static final class string {
        public static final int app_name = 0x7f080036;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100f1, 0x7f0101ac, 0x7f0101ad,
                0x7f0101ae, 0x7f0101af, 0x7f0101b0, 0x7f0101b1,
                0x7f0101b2, 0x7f0101b3, 0x7f0101b4
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
