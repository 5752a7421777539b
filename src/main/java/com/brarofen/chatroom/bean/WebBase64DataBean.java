/*
 * Wraps one DataBean of type, extension and content strings; with no setters they are filled only
 * by reflection, and data may be null, so check it before decoding content.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * 网页交给客户端保存的 base64 数据：type（image / video / 其他）、文件扩展名与 base64 内容
 */
public class WebBase64DataBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String type;
        private String extension;
        private String content;

        public String getType() {
            return type;
        }
        public String getExtension() {
            return extension;
        }
        public String getContent() {
            return content;
        }
    }
}
