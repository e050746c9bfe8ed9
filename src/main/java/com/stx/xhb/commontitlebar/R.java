package com.stx.xhb.commontitlebar;

public final class R {
    public static final class attr {
        public static final int left_button_image = 2130772313;
        public static final int left_button_text = 2130772314;
        public static final int left_button_textColor = 2130772315;
        public static final int left_button_textSize = 2130772316;
        public static final int right_button_image = 2130772320;
        public static final int right_button_text = 2130772321;
        public static final int right_button_textColor = 2130772322;
        public static final int right_button_textSize = 2130772323;
        public static final int show_line = 2130772324;
        public static final int title_background = 2130772312;
        public static final int title_text = 2130772317;
        public static final int title_textColor = 2130772318;
        public static final int title_textSize = 2130772319;
    }

    public static final class drawable {
        public static final int selector_trans_divider = 2130837655;
    }

    public static final class id {
        public static final int iv_left = 2131624123;
        public static final int iv_right = 2131624126;
        public static final int line = 2131624128;
        public static final int relay_background = 2131624122;
        public static final int tv_left = 2131624124;
        public static final int tv_right = 2131624127;
        public static final int tv_title = 2131624125;
    }

    public static final class layout {
        public static final int actionbar = 2130968603;
    }

    public static final class string {
        public static final int app_name = 2131230774;
    }

    public static final class styleable {
        public static final int CustomTitlebar_left_button_image = 1;
        public static final int CustomTitlebar_left_button_text = 2;
        public static final int CustomTitlebar_left_button_textColor = 3;
        public static final int CustomTitlebar_left_button_textSize = 4;
        public static final int CustomTitlebar_right_button_image = 8;
        public static final int CustomTitlebar_right_button_text = 9;
        public static final int CustomTitlebar_right_button_textColor = 10;
        public static final int CustomTitlebar_right_button_textSize = 11;
        public static final int CustomTitlebar_show_line = 12;
        public static final int CustomTitlebar_title_background = 0;
        public static final int CustomTitlebar_title_text = 5;
        public static final int CustomTitlebar_title_textColor = 6;
        public static final int CustomTitlebar_title_textSize = 7;
        public static final int[] CustomTitlebar = {R.attr.title_background, R.attr.left_button_image, R.attr.left_button_text, R.attr.left_button_textColor, R.attr.left_button_textSize, R.attr.title_text, R.attr.title_textColor, R.attr.title_textSize, R.attr.right_button_image, R.attr.right_button_text, R.attr.right_button_textColor, R.attr.right_button_textSize, R.attr.show_line};
    }
}
