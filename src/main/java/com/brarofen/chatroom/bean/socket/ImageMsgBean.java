/*
 * Carries an image chat message. The constructor fixes the sender SocketUserInfo, a type string,
 * thumb and image strings, a float ratio and msgSessionID, while payEmoji, version and to are set
 * later through setters.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class ImageMsgBean implements Serializable {
    private SocketUserInfo userinfo;
    private String thumb;
    private String sessionid;
    private String uniqid;
    private float ratio;
    private int maxWidth;
    private int maxHeight;
    private String url;
    private String image;
    private boolean payEmoji;
    private String version;
    private String to;
    private String type;
    private String msgSessionID;

    /**
     * thumb and image are both Strings, so swapping them compiles silently; nothing checks ratio,
     * so 0 or a negative value is kept as is.
     */
    public ImageMsgBean(SocketUserInfo userinfo, String type, String thumb, String image, float ratio, String msgSessionID) {
        this.userinfo = userinfo;
        this.type = type;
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
    public String getSessionid() {
        return sessionid;
    }
    public String getUniqid() {
        return uniqid;
    }
    public float getRatio() {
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
    /**
     * payEmoji is the only field here with both a getter and a setter, so it can be changed and
     * read back after construction.
     */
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
