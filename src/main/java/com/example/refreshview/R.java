package com.example.refreshview;

public final class R {
    public static final class attr {
        public static final int layoutManager = 2130772396;
        public static final int reverseLayout = 2130772398;
        public static final int spanCount = 2130772397;
        public static final int stackFromEnd = 2130772399;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296417;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296418;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296419;
    }

    public static final class drawable {
        public static final int module_base_retry_bg = 2130837631;
    }

    public static final class id {
        public static final int RecyclerView = 2131624332;
        public static final int SwipeRefreshLayout = 2131624329;
        public static final int blank_view = 2131624331;
        public static final int footer_view = 2131624369;
        public static final int footer_view_progressbar = 2131624370;
        public static final int footer_view_tv = 2131624371;
        public static final int frame_layout = 2131624330;
        public static final int item_touch_helper_previous_elevation = 2131623951;
        public static final int module_base_empty_text = 2131624362;
        public static final int module_base_id_fail_retry = 2131624365;
        public static final int module_base_fial_text = 2131624364;
        public static final int module_base_id_empty_img = 2131624361;
        public static final int module_base_id_fial_img = 2131624363;
    }

    public static final class layout {
        public static final int custom_refresh_layout = 2130968670;
        public static final int empty_view = 2130968692;
        public static final int error_view = 2130968694;
        public static final int footer_view = 2130968697;
    }

    public static final class mipmap {
        public static final int module_base_empty_img = 2130903108;
        public static final int module_base_fail_img = 2130903109;
    }

    public static final class string {
        public static final int app_name = 2131230774;
    }

    public static final class styleable {
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] RecyclerView = {16842948, 16842993, 2130772396, 2130772397, 2130772398, 2130772399, 2130772400, 2130772401, 2130772402, 2130772403, 2130772404};
    }
}
