/*
 * Wraps a single data object describing a chat room share: texts (title, content, desc, name,
 * copyContent), images (icon, cover, avatar), url and url_host, nav, code, and the ints cid and
 * id. Everything is read-only. data itself may be null, so getData() needs a null check before any
 * getter on it.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class SharedChatRoomBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String content;
        private String icon;
        /**
         * copyContent is kept apart from content, so the copied text and the content text can
         * differ.
         */
        private String copyContent;
        /**
         * url_host and url are separate strings; nothing here joins them.
         */
        private String url_host;
        private String nav;
        private String name;
        private String desc;
        private String cover;
        private String url;
        private int cid;
        private String avatar;
        private String code;
        private int id;

        public String getTitle() {
            return title;
        }
        public String getContent() {
            return content;
        }
        public String getIcon() {
            return icon;
        }
        public String getCopyContent() {
            return copyContent;
        }
        public String getUrl_host() {
            return url_host;
        }
        public String getNav() {
            return nav;
        }
        public String getName() {
            return name;
        }
        public String getDesc() {
            return desc;
        }
        public String getCover() {
            return cover;
        }
        public String getUrl() {
            return url;
        }
        public int getCid() {
            return cid;
        }
        public String getAvatar() {
            return avatar;
        }
        public String getCode() {
            return code;
        }
        public int getId() {
            return id;
        }
    }
}
