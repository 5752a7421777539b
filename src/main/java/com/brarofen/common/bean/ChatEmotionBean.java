package com.brarofen.common.bean;

/**
 * The server's reply to CommonService.getEmotion (表情包列表). No caller reads more than its result code and message.
 */
public class ChatEmotionBean {
    private int error;
    private String error_msg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
