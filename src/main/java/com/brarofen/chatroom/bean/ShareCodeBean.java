/*
 * Carries one content string, read-only and null until filled.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class ShareCodeBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
