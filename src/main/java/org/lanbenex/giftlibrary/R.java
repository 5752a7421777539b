package org.lanbenex.giftlibrary;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int innerColor = 2130969382;
        public static int left_gift_layout_index = 2130969552;
        public static int outerColor = 2130969730;

        private attr() {
        }
    }

    public static final class color {
        public static int bg_303f9f = 2131099846;
        public static int bg_3f51b5 = 2131099850;
        public static int bg_ff4081 = 2131099898;
        public static int black = 2131099908;
        public static int blue = 2131099911;
        public static int darkorange = 2131100053;
        public static int gray = 2131100131;
        public static int green = 2131100147;
        public static int red = 2131100763;
        public static int transparent = 2131101207;
        public static int white = 2131101603;
        public static int whitesmoke = 2131101605;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165266;
        public static int activity_vertical_margin = 2131165267;

        private dimen() {
        }
    }

    public static final class id {
        public static int barrier_names = 2131362087;
        public static int bgLeft = 2131362105;
        public static int clLeftParent = 2131362425;
        public static int giftIv = 2131363352;
        public static int giftNum = 2131363353;
        public static int headIv = 2131363448;
        public static int nikeNameReceive = 2131365836;
        public static int nikeNameSend = 2131365837;
        public static int placeHolderText = 2131365960;

        private id() {
        }
    }

    public static final class layout {
        public static int item_gift = 2131559140;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int icon = 2131689473;
        public static int icon_left_bg = 2131689474;

        private mipmap() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951631;
        public static int ImageViewCircleStyle = 2131951924;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] LeftGiftsItemLayout = {2130969552};
        public static int LeftGiftsItemLayout_left_gift_layout_index = 0;
        public static int StrokeTextView_gradient_end_color = 0;
        public static int StrokeTextView_gradient_start_color = 1;
        public static int StrokeTextView_gradient_type = 2;
        public static int StrokeTextView_innerColor = 3;
        public static int StrokeTextView_outerColor = 4;
        public static int StrokeTextView_stroke_color = 5;
        public static int StrokeTextView_stroke_width = 6;
        public static int[] StrokeTextView = {2130969263, 2130969264, 2130969265, 2130969382, 2130969730, 2130970180, 2130970181};

        private styleable() {
        }
    }
}
