/*
 * Holds its data as a list rather than a single object. Each CommonMsgDataBean carries indent,
 * width and height as ints, plus type, icon, text and color as strings. Callers iterate the list
 * in order and should check it for null first.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type126 implements Serializable {
    private List<CommonMsgDataBean> data;

    public List<CommonMsgDataBean> getData() {
        return data;
    }

    public static class CommonMsgDataBean implements Serializable {
        private int indent;
        /**
         * type is a String here, while TypeId33Type122.DataBean keeps its type as an int.
         */
        private String type;
        private String icon;
        /**
         * width, height and indent read 0 when missing, so a missing size cannot be told apart
         * from a zero size.
         */
        private int width;
        private int height;
        private String text;
        private String color;

        public int getIndent() {
            return indent;
        }
        public String getType() {
            return type;
        }
        public String getIcon() {
            return icon;
        }
        public int getWidth() {
            return width;
        }
        public int getHeight() {
            return height;
        }
        public String getText() {
            return text;
        }
        public String getColor() {
            return color;
        }
    }
}
