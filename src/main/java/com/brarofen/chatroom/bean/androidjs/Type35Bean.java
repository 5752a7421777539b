/*
 * Here data is a plain String rather than a nested DataBean.
 */
package com.brarofen.chatroom.bean.androidjs;

import java.io.Serializable;

public class Type35Bean implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
