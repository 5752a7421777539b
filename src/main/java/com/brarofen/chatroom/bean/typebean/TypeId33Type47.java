/*
 * Wraps a data object whose type is a string, plus a nested attribute object with two image
 * strings and an integer heart_shaped_wheat.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type47 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A string, so compare it with equals() rather than with ==.
         */
        private String type;
        /**
         * Null when never set; check it before reading any image field.
         */
        private AttrBean attr;

        public String getType() {
            return type;
        }
        public AttrBean getAttr() {
            return attr;
        }

        public static class AttrBean implements Serializable {
            private String app_img;
            private int heart_shaped_wheat;
            private String img_wheat_app;

            public String getApp_img() {
                return app_img;
            }
            public int getHeart_shaped_wheat() {
                return heart_shaped_wheat;
            }
            public String getImg_wheat_app() {
                return img_wheat_app;
            }
        }
    }
}
