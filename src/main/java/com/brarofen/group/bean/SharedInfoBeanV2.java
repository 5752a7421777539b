package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * Answer of the share-info calls: error 0 on success, else error_msg says why; data holds what a
 * share shows (title, text, picture, web address, the QQ address and the text to copy).
 */
public class SharedInfoBeanV2 implements Serializable {
    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String content;
        private String pic;
        private String h5Url;
        private String qqurl;
        private String copyContent;
        /**
         * The common share setting's picture (the common share info gives it here, a post's own in pic).
         */
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getQqurl() {
            return qqurl;
        }

        public String getCopyContent() {
            return copyContent;
        }
    }
}
