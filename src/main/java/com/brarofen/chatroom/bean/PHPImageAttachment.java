/*
 * Read-only pair of an int id and a file name, which stay 0 and null until filled.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class PHPImageAttachment implements Serializable {
    private int id;
    private String fileName;

    public int getId() {
        return id;
    }
    public String getFileName() {
        return fileName;
    }
}
