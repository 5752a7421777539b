package com.brarofen.commonnet.model;

/**
 * The envelope of the JSON answers: code 0 means success, message is the server's text and data
 * the payload (null when there is none).
 */
public class BaseResp<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
