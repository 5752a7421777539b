/*
 * Wraps a data object holding an H5 URL, an image, an open-type integer and display values: medal,
 * nickname, thumb, a ratio, and a maximum width and height.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type36 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String h5_url;
        private String image;
        private int h5_open_type;

        public String getH5_url() {
            return h5_url;
        }
        public String getImage() {
            return image;
        }
        public int getH5_open_type() {
            return h5_open_type;
        }
        private String medal;
        private String nickname;
        private String thumb;
        /**
         * A double with no range check. It is 0.0 when never set, so code that divides by it must
         * guard that case.
         */
        private double ratio;
        /**
         * Zero when never set, and so is maxHeight; nothing here checks either value against the
         * ratio.
         */
        private int maxWidth;
        private int maxHeight;

        public String getMedal() {
            return medal;
        }
        public String getNickname() {
            return nickname;
        }
        public String getThumb() {
            return thumb;
        }
        public double getRatio() {
            return ratio;
        }
        public int getMaxWidth() {
            return maxWidth;
        }
        public int getMaxHeight() {
            return maxHeight;
        }
    }
}
