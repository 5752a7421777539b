/*
 * Exposes its data object as a public field instead of through a getter; that object holds content
 * and title strings.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type152 implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }
        public String getTitle() {
            return title;
        }
    }
}
