/*
 * The same shape serves both getUserBackground and setChatBackground. It is read-only and filled
 * only by parsing.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 聊天背景（getUserBackground、setChatBackground）：error 为 0 时 data.background_image 为背景图地址
 */
public class ChatBgBean implements Serializable {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holds only background_image, the picture address.
     */
    public static class DataBean implements Serializable {
        private String background_image;

        public String getBackground_image() {
            return background_image;
        }
    }
}
