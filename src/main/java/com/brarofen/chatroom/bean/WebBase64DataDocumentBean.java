package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class WebBase64DataDocumentBean implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The document a page hands over for saving: its content (base64 text or a url, as
     * downloadType says), its name and extension.
     */
    public static class Data implements Serializable {
        private String type;
        private String extension;
        private String content;
        private String fileName;
        private String downloadType;

        public String getType() {
            return type;
        }

        public String getExtension() {
            return extension;
        }

        public String getContent() {
            return content;
        }

        public String getFileName() {
            return fileName;
        }

        public String getDownloadType() {
            return downloadType;
        }
    }
}
