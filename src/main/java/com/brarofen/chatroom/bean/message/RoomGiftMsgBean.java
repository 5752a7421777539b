package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

public class RoomGiftMsgBean implements Serializable {
    private String tousercolor;
    private String tousernikename;
    private int giftNum;
    private String giftPic;
    private int giftid;
    private int count;
    private String giftname;
    private String pathpic;
    private String color;
    private boolean arg5;

    public RoomGiftMsgBean(int giftid, int count, String giftname, String pathpic, String color, boolean arg5) {
        this.giftid = giftid;
        this.count = count;
        this.giftname = giftname;
        this.pathpic = pathpic;
        this.color = color;
        this.arg5 = arg5;
    }

    public String getTousercolor() {
        return tousercolor;
    }
    public String getTousernikename() {
        return tousernikename;
    }
    public int getGiftNum() {
        return giftNum;
    }
    public String getGiftPic() {
        return giftPic;
    }
}
