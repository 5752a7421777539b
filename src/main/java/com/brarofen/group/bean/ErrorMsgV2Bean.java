package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * Answer of the post service's calls that return only their result: code 0 on success, else
 * message says why.
 */
public class ErrorMsgV2Bean implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
