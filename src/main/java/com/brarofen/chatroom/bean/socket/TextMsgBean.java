package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;
import java.util.List;

public class TextMsgBean implements Serializable {
    private List<String> message;
    private int sessionid;
    private String safe_msg;
    private int uniqid;
    private boolean permitHighLight;
    private String atUsers;
    private int subType;
    private String to;
    private String arg0;
    private String mark;
    private SocketUserInfo userInfo;
    private String msgSessionID;
    private String arg1;

    public TextMsgBean(String arg0, String mark, SocketUserInfo userInfo, String msgSessionID) {
        this.arg0 = arg0;
        this.mark = mark;
        this.userInfo = userInfo;
        this.msgSessionID = msgSessionID;
    }
    public TextMsgBean(String arg0, String arg1, SocketUserInfo userInfo, String msgSessionID, String atUsers) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.userInfo = userInfo;
        this.msgSessionID = msgSessionID;
        this.atUsers = atUsers;
    }

    public List<String> getMessage() {
        return message;
    }
    public int getSessionid() {
        return sessionid;
    }
    public String getSafe_msg() {
        return safe_msg;
    }
    public int getUniqid() {
        return uniqid;
    }
    public boolean isPermitHighLight() {
        return permitHighLight;
    }
    public String getAtUsers() {
        return atUsers;
    }
    public void setSubType(int subType) {
        this.subType = subType;
    }
    public void setTo(String to) {
        this.to = to;
    }

    public static class AtUser implements Serializable {
        private int userId;
        private int id;
        private String name;

        public AtUser(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getUserId() {
            return userId;
        }
    }
}
