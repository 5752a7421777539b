/*
 * Exposes data as a public field without a getter. DataBean holds a type string, a pic_list of
 * strings and an int interval that reads 0 when unfilled.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type119 implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        private String type;
        private List<String> pic_list;
        private int interval;

        public String getType() {
            return type;
        }
        public List<String> getPic_list() {
            return pic_list;
        }
        public int getInterval() {
            return interval;
        }
    }
}
