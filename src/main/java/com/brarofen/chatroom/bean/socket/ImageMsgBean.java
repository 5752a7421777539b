package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class ImageMsgBean implements Serializable {
    private SocketUserInfo userinfo;
    private String thumb;
    private int sessionid;
    private int uniqid;
    private double ratio;
    private int maxWidth;
    private int maxHeight;
    private String url;
    private String image;
    private boolean payEmoji;
    private String version;
    private String to;
    private String arg0;
    private String arg1;
    private int msgSessionID;

    public ImageMsgBean(String arg0, String arg1, String thumb, String image, double ratio, int msgSessionID) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.thumb = thumb;
        this.image = image;
        this.ratio = ratio;
        this.msgSessionID = msgSessionID;
    }

    public SocketUserInfo getUserinfo() {
        return userinfo;
    }
    public String getThumb() {
        return thumb;
    }
    public int getSessionid() {
        return sessionid;
    }
    public int getUniqid() {
        return uniqid;
    }
    public double getRatio() {
        return ratio;
    }
    public int getMaxWidth() {
        return maxWidth;
    }
    public int getMaxHeight() {
        return maxHeight;
    }
    public String getUrl() {
        return url;
    }
    public String getImage() {
        return image;
    }
    public boolean isPayEmoji() {
        return payEmoji;
    }
    public void setPayEmoji(boolean payEmoji) {
        this.payEmoji = payEmoji;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public void setTo(String to) {
        this.to = to;
    }
}
