/*
 * Wraps a CpDataBean with a list of Integer uids, an icon, an svga reference and an int type. The
 * list may be null and its elements are boxed, so unboxing a null element throws
 * NullPointerException.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type124 implements Serializable {
    private CpDataBean data;

    public CpDataBean getData() {
        return data;
    }

    public static class CpDataBean implements Serializable {
        private List<Integer> uids;
        private String icon;
        private String svga;
        private int type;

        public List<Integer> getUids() {
            return uids;
        }
        public String getIcon() {
            return icon;
        }
        public String getSvga() {
            return svga;
        }
        public int getType() {
            return type;
        }
    }
}
