package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class MagicTreasureInfo implements Serializable {
    private String diamond_str;
    private String money_str;
    private int unit_price;
    private List<String> contentArr;
    private String hit_tips;
    private int is_hit;
    private String number_str;
    private String remark;
    private int _hit;

    public String getDiamond_str() {
        return diamond_str;
    }
    public String getMoney_str() {
        return money_str;
    }
    public int getUnit_price() {
        return unit_price;
    }
    public List<String> getContentArr() {
        return contentArr;
    }
    public String getHit_tips() {
        return hit_tips;
    }
    public int getIs_hit() {
        return is_hit;
    }
    public String getNumber_str() {
        return number_str;
    }
    public String getRemark() {
        return remark;
    }
    public int is_hit() {
        return _hit;
    }
}
