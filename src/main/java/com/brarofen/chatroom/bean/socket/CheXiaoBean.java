/*
 * Holds two strings, version and sessionid, read-only here and null until assigned.
 */
package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class CheXiaoBean implements Serializable {
    private String version;
    private String sessionid;

    public String getVersion() {
        return version;
    }
    public String getSessionid() {
        return sessionid;
    }
}
