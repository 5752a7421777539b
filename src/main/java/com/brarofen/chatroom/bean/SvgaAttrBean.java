package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * One dynamic entry of a seat's svga: typeid 1 puts the image data.pic into the key skey, typeid 2
 * draws data.title with data.color and data.size into that key.
 */
public class SvgaAttrBean implements Serializable {
    private int typeid;
    private String skey;
    private DataBean data;

    public int getTypeid() {
        return typeid;
    }
    public String getSkey() {
        return skey;
    }
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String pic;
        private String color;
        private int size;
        private String title;

        public String getPic() {
            return pic;
        }
        public String getColor() {
            return color;
        }
        public int getSize() {
            return size;
        }
        public String getTitle() {
            return title;
        }
    }
}
