/*
 * Holds a single list of strings, which getData() returns.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class DirMp3Bean implements Serializable {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
