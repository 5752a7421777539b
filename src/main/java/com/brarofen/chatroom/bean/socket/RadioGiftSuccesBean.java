/*
 * Bundles the details of a gift event into a single Serializable object. These include the ids and
 * counts, the media references (svga, pic, gif, trea_pic), the uid list and flags, and the
 * GankGiftBean.DataBean it came from.
 */
package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;
import java.util.List;
public class RadioGiftSuccesBean implements Serializable {
    private com.brarofen.chatroom.bean.GankGiftBean.DataBean dataBean;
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
    private int ifHasBuy;
    private boolean isOpen;
    private int hostUid;

    /**
     * Parameter order differs from field order: dataBean is the fifteenth argument though declared
     * first, and hostUid comes last. Neighbouring arguments of the same type, such as id and num,
     * or pic, title and gif, can be swapped without any compiler error, so callers must keep the
     * order exactly.
     */
    public RadioGiftSuccesBean(int id, int num, String svga, int showtype, String pic, String title, String gif, List<Integer> uidList, int giftType, int typeid, String title10, String trea_pic, int ifHasBuy, boolean isOpen, com.brarofen.chatroom.bean.GankGiftBean.DataBean dataBean, int hostUid) {
        this.id = id;
        this.num = num;
        this.svga = svga;
        this.showtype = showtype;
        this.pic = pic;
        this.title = title;
        this.gif = gif;
        // Only the reference is stored, so later changes the caller makes to this list show
        // through in the bean.
        this.uidList = uidList;
        this.giftType = giftType;
        this.typeid = typeid;
        this.title10 = title10;
        this.trea_pic = trea_pic;
        this.ifHasBuy = ifHasBuy;
        this.isOpen = isOpen;
        this.dataBean = dataBean;
        this.hostUid = hostUid;
    }

    public com.brarofen.chatroom.bean.GankGiftBean.DataBean getDataBean() {
        return dataBean;
    }
}
