/*
 * Mutable record of one result item: id, box count, picture, gift type, title and gift count, each
 * with a getter and a setter. Unlike the read-only OpenGoldProcessBean.DataBean, whose id,
 * box_num, pic, gift_type and title share these names, this type can be built or adjusted in code
 * one field at a time.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class OpenAmethstGoldResultBean implements Serializable {
    private int id;
    private int box_num;
    private String pic;
    private int gift_type;
    private String title;
    /**
     * Has no counterpart in OpenGoldProcessBean.DataBean, so values copied field by field from
     * there would leave it at 0 unless set.
     */
    private int giftNum;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getBox_num() {
        return box_num;
    }
    public void setBox_num(int box_num) {
        this.box_num = box_num;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public int getGift_type() {
        return gift_type;
    }
    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getGiftNum() {
        return giftNum;
    }
    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }
}
