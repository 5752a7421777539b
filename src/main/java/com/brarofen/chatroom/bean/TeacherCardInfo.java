package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherCardInfo implements Serializable {
    private List<String> bgImgArr;
    private int fid;
    private ChatUserInfo userInfo;

    public List<String> getBgImgArr() {
        return bgImgArr;
    }
    public int getFid() {
        return fid;
    }
    public ChatUserInfo getUserInfo() {
        return userInfo;
    }
}
