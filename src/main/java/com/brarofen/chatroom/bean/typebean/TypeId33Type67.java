/*
 * Holds a data payload of an int state and a String stream, read only through getters, so an unset
 * state reads 0 and an unset stream reads null.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type67 implements Serializable {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {
        private int state;
        private String stream;

        public int getState() {
            return state;
        }
        public String getStream() {
            return stream;
        }
    }
}
