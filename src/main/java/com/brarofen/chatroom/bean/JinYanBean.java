/*
 * A read-only holder of a single version string.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class JinYanBean implements Serializable {
    private String version;

    public String getVersion() {
        return version;
    }
}
