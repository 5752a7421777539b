/*
 * Read-only model of one room activity entry. It holds a picture or SVGA, a score with its
 * maximum, a red-dot flag, an activity id, an entry address with an h5_type and a web-view flag, a
 * nested data bean, a close value, and a TextBean of styled texts and colors. Fields have getters
 * only, so nothing in this class changes them once they are filled.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.bean.typebean.TypeId33Type49;
import java.io.Serializable;

public class ActivitysDataBean implements Serializable {
    /**
     * Unset int fields read as 0 and booleans as false, so a caller cannot tell a missing value
     * from a real zero or false.
     */
    private int pid;
    private TextBean text;
    private String appimg;
    private String appsvga;
    private int maxscore;
    /**
     * score and maxscore are plain ints, and no ratio is kept here. A caller that divides them
     * must handle a maxscore of 0 itself.
     */
    private int score;
    private boolean red_dot;
    private int activityid;
    private String appurl;
    private int h5_type;
    private boolean isShowWebView;
    /**
     * Holds the data bean of another bean type; it is null when not filled.
     */
    private TypeId33Type49.DataBean id33Type49DataBean;
    private int close;

    public int getActivityid() {
        return activityid;
    }
    public String getAppurl() {
        return appurl;
    }
    public int getH5_type() {
        return h5_type;
    }
    public boolean isShowWebView() {
        return isShowWebView;
    }
    public TypeId33Type49.DataBean getId33Type49DataBean() {
        return id33Type49DataBean;
    }
    public int getClose() {
        return close;
    }

    public int getPid() {
        return pid;
    }
    public TextBean getText() {
        return text;
    }
    public String getAppimg() {
        return appimg;
    }
    public String getAppsvga() {
        return appsvga;
    }
    public int getMaxscore() {
        return maxscore;
    }
    public int getScore() {
        return score;
    }
    public boolean isRed_dot() {
        return red_dot;
    }

    /**
     * Groups three texts (name, left and right) and two colors. Any of the five parts can be null,
     * so check each getter's result before use.
     */
    public static class TextBean implements Serializable {
        private AppNameTextBean app_name_text;
        private AppLeftTextBean app_left_text;
        private AppRightTextBean app_right_text;
        private AppProgressColorBean app_progress_color;
        private AppCoverColorBean app_cover_color;

        public AppNameTextBean getApp_name_text() {
            return app_name_text;
        }
        public AppLeftTextBean getApp_left_text() {
            return app_left_text;
        }
        public AppRightTextBean getApp_right_text() {
            return app_right_text;
        }
        public AppProgressColorBean getApp_progress_color() {
            return app_progress_color;
        }
        public AppCoverColorBean getApp_cover_color() {
            return app_cover_color;
        }

        /**
         * The three text beans share one shape in separate classes: content, a color kept as a
         * string, and an int size. Whoever draws the text must parse the color and scale the size.
         */
        public static class AppNameTextBean implements Serializable {
            private String content;
            private String color;
            private int size;

            public String getContent() {
                return content;
            }
            public String getColor() {
                return color;
            }
            public int getSize() {
                return size;
            }
        }

        public static class AppLeftTextBean implements Serializable {
            private String content;
            private String color;
            private int size;

            public String getContent() {
                return content;
            }
            public String getColor() {
                return color;
            }
            public int getSize() {
                return size;
            }
        }

        public static class AppRightTextBean implements Serializable {
            private String content;
            private String color;
            private int size;

            public String getContent() {
                return content;
            }
            public String getColor() {
                return color;
            }
            public int getSize() {
                return size;
            }
        }

        /**
         * The progress and cover beans carry only a color string and no text.
         */
        public static class AppProgressColorBean implements Serializable {
            private String color;

            public String getColor() {
                return color;
            }
        }

        public static class AppCoverColorBean implements Serializable {
            private String color;

            public String getColor() {
                return color;
            }
        }
    }
}
