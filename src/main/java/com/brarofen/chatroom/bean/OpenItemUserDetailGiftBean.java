package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class OpenItemUserDetailGiftBean implements Serializable {
    private SocketUserInfo userInfo;
    private boolean arg1;
    private int arg2;
    private String value2;

    public OpenItemUserDetailGiftBean(SocketUserInfo userInfo, boolean arg1, int arg2, String value2) {
        this.userInfo = userInfo;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.value2 = value2;
    }
}
