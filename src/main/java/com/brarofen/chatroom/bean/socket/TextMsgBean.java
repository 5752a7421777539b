/*
 * Models a chat text message that is built through one of two constructors. Both set type,
 * message, userInfo and msgSessionID, and the second also sets the @-mention list. subType and to
 * can only be written, through setters. sessionid, safe_msg, uniqid and permitHighLight can only
 * be read, and nothing in this class assigns them.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;
import java.util.List;

public class TextMsgBean implements Serializable {
    private String message;
    private String sessionid;
    private String safe_msg;
    private String uniqid;
    private boolean permitHighLight;
    private List<AtUser> atUsers;
    private int subType;
    private String to;
    private String type;
    private SocketUserInfo userInfo;
    private String msgSessionID;

    /**
     * Leaves atUsers null, so getAtUsers returns null rather than an empty list; callers must
     * check for null before iterating.
     */
    public TextMsgBean(String type, String message, SocketUserInfo userInfo, String msgSessionID) {
        this.type = type;
        this.message = message;
        this.userInfo = userInfo;
        this.msgSessionID = msgSessionID;
    }
    public TextMsgBean(String type, String message, SocketUserInfo userInfo, String msgSessionID, List<AtUser> atUsers) {
        this.type = type;
        this.message = message;
        this.userInfo = userInfo;
        this.msgSessionID = msgSessionID;
        // Stores the caller's list reference without copying it, so later edits to that list
        // change this message.
        this.atUsers = atUsers;
    }

    /**
     * The getter is spelled with a lowercase i, while the field it reads is userInfo with a
     * capital I.
     */
    public SocketUserInfo getUserinfo() {
        return userInfo;
    }

    public String getMessage() {
        return message;
    }
    public String getSessionid() {
        return sessionid;
    }
    public String getSafe_msg() {
        return safe_msg;
    }
    public String getUniqid() {
        return uniqid;
    }
    public boolean isPermitHighLight() {
        return permitHighLight;
    }
    public List<AtUser> getAtUsers() {
        return atUsers;
    }
    /**
     * subType stays 0 and to stays null until these setters run, since neither constructor assigns
     * them.
     */
    public void setSubType(int subType) {
        this.subType = subType;
    }
    public void setTo(String to) {
        this.to = to;
    }

    /**
     * Pairs an int userId with a display name for one @-mention; both are fixed by the constructor
     * and have no setters.
     */
    public static class AtUser implements Serializable {
        private int userId;
        private String name;

        public AtUser(int userId, String name) {
            this.userId = userId;
            this.name = name;
        }

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }
    }
}
