/*
 * Wraps one DataBean of five strings: webUrl, cover, title, desc and copyContent. Each is null
 * until filled by reflection, and data may be null too, so a caller checks every field it uses.
 */
package com.brarofen.chatroom.bean.androidjs;

import java.io.Serializable;

public class Type33Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String webUrl;
        private String cover;
        private String title;
        private String desc;
        private String copyContent;

        public String getWebUrl() {
            return webUrl;
        }
        public String getCover() {
            return cover;
        }
        public String getTitle() {
            return title;
        }
        public String getDesc() {
            return desc;
        }
        public String getCopyContent() {
            return copyContent;
        }
    }
}
