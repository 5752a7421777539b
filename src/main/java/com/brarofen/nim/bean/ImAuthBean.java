/*
 * Holds the parsed reply of the check made before a private message is sent. No class here has
 * setters, so every value stays as the parser filled it in. A caller checks getError first and
 * only then reads the nested DataBean for the text and the tip and limit flags.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 发送私聊消息前的校验（imAuth）：error 为 0 时可发送，data.text 为服务端处理后的文字；
 * is_safe_tips 为 1 时附带安全提醒 is_safe_msg；tips 为 1 时提示；超出上限时 mobile、desc 决定弹窗
 */
public class ImAuthBean implements Serializable {
    private int error;
    private String error_msg;
    /**
     * Java leaves this null when the reply has no data object, so check it before reading any
     * nested field.
     */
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
        private String text;
        private int is_safe_tips;
        private String is_safe_msg;
        private int tips;
        private int mobile;
        private String desc;

        public String getText() {
            return text;
        }

        public int getIs_safe_tips() {
            return is_safe_tips;
        }

        public String getIs_safe_msg() {
            return is_safe_msg;
        }

        public int getTips() {
            return tips;
        }

        public int getMobile() {
            return mobile;
        }

        public String getDesc() {
            return desc;
        }
    }
}
