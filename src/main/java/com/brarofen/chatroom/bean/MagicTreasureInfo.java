/*
 * Read-only result holding three gold counters, diamond and money strings, an int unit price, a
 * list of MagicContentArr text fragments, hit tips, a hit flag, a number string and a remark.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class MagicTreasureInfo implements Serializable {
    private int glod_num;
    private int gold_total;
    private int gold_process;

    public int getGlod_num() {
        return glod_num;
    }

    public int getGold_total() {
        return gold_total;
    }

    public int getGold_process() {
        return gold_process;
    }

    private String diamond_str;
    private String money_str;
    private int unit_price;
    /**
     * Has no initialiser, so it is null when absent, and getContentArr returns it as stored; check
     * it before iterating.
     */
    private List<MagicContentArr> contentArr;
    private String hit_tips;
    /**
     * Public, and getIs_hit and is_hit() both return it unchanged, so reading it directly or
     * through either method gives the same int.
     */
    public int is_hit;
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
    public List<MagicContentArr> getContentArr() {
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
        return is_hit;
    }
}
