package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;
import java.util.List;
public class RadioGiftSuccesBean implements Serializable {
    private String dataBean;
    private int id;
    private int num;
    private String svga;
    private int showtype;
    private String pic;
    private String title;
    private String gif;
    private List<Integer> uidList;
    private int giftType;
    private int typeid;
    private String title10;
    private String trea_pic;
    private String arg12;
    private boolean arg13;
    private String arg14;
    private int hostUid;

    public RadioGiftSuccesBean(int id, int num, String svga, int showtype, String pic, String title, String gif, List<Integer> uidList, int giftType, int typeid, String title10, String trea_pic, String arg12, boolean arg13, String arg14, int hostUid) {
        this.id = id;
        this.num = num;
        this.svga = svga;
        this.showtype = showtype;
        this.pic = pic;
        this.title = title;
        this.gif = gif;
        this.uidList = uidList;
        this.giftType = giftType;
        this.typeid = typeid;
        this.title10 = title10;
        this.trea_pic = trea_pic;
        this.arg12 = arg12;
        this.arg13 = arg13;
        this.arg14 = arg14;
        this.hostUid = hostUid;
    }

    public String getDataBean() {
        return dataBean;
    }
}
