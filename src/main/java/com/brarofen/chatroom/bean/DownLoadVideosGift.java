/*
 * Carries an error code and a list of strings; getData() returns the list itself, not a copy.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class DownLoadVideosGift implements Serializable {
    private int error;
    private List<String> data;

    public int getError() {
        return error;
    }
    public List<String> getData() {
        return data;
    }
}
