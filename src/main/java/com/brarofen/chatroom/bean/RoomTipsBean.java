/*
 * Read-only holder for tips: an error code plus a list of entries, each with a tips_type, an
 * optional pack, a url and an int is_h5. The pack gives a picture, its height and width, money, an
 * id and a buy_type. There are no setters or constructors, so every field keeps Java's default (0,
 * null) until filled reflectively. getData can return null as well as an empty list.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class RoomTipsBean implements Serializable {
    private int error;
    private List<DataBean> data;

    public int getError() {
        return error;
    }
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int tips_type;
        /**
         * pack is an object reference with no initial value, so an entry without one yields null
         * here; check it before reading pic or sizes.
         */
        private PackBean pack;
        private String url;
        /**
         * is_h5 is an int, not a boolean, and this class gives its values no meaning.
         */
        private int is_h5;

        public int getTips_type() {
            return tips_type;
        }
        public PackBean getPack() {
            return pack;
        }
        public String getUrl() {
            return url;
        }
        public int getIs_h5() {
            return is_h5;
        }

        public static class PackBean implements Serializable {
            private String pic;
            private int height;
            private int width;
            private int money;
            private int id;
            private int buy_type;

            public String getPic() {
                return pic;
            }
            public int getHeight() {
                return height;
            }
            public int getWidth() {
                return width;
            }
            public int getMoney() {
                return money;
            }
            public int getId() {
                return id;
            }
            public int getBuy_type() {
                return buy_type;
            }
        }
    }
}
