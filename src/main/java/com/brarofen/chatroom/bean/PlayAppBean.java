/*
 * Wraps one DataBean holding a picture string and two ints, is_pay and sleep; getData() returns
 * null until the data field is filled.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class PlayAppBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String pic;
        private int is_pay;
        private int sleep;

        public String getPic() {
            return pic;
        }
        public int getIs_pay() {
            return is_pay;
        }
        public int getSleep() {
            return sleep;
        }
    }
}
