/*
 * All six fields are set once by the constructor and no setter exists, so the bean is fixed after
 * construction; the getters return the stored values, including any null strings passed in.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * A gift line in the room chat: which gift, how many, its picture, and the recipient's nickname
 * and colour.
 */
public class RoomGiftMsgBean implements Serializable {
    private String tousercolor;
    private String tousernikename;
    private int giftNum;
    private String giftPic;
    private int giftid;
    private String giftName;

    /**
     * The argument order differs from the field order: giftid, giftNum, giftName, giftPic, then
     * the recipient colour and nickname. Swapping the two int arguments or the four String
     * arguments compiles silently.
     */
    public RoomGiftMsgBean(int giftid, int giftNum, String giftName, String giftPic, String tousercolor, String tousernikename) {
        this.giftid = giftid;
        this.giftNum = giftNum;
        this.giftName = giftName;
        this.giftPic = giftPic;
        this.tousercolor = tousercolor;
        this.tousernikename = tousernikename;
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
    public int getGiftid() {
        return giftid;
    }
    public String getGiftName() {
        return giftName;
    }
}
