/*
 * A read-only holder of money and diamond amounts alongside ready-made display strings, a
 * number_show int, a recharge flag and an isteacher int. It has getters only and no setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GetMoneyBean implements Serializable {
    /**
     * diamond is text while money is an int. diamond_str, money_str and number_str are separate
     * strings, so a raw value and its display text can differ.
     */
    private String diamond;
    private int money;
    private String diamond_str;
    private String number_str;
    private int number_show;
    private boolean number_recharge;
    private String money_str;
    private int isteacher;

    public String getDiamond() {
        return diamond;
    }
    public int getMoney() {
        return money;
    }
    public String getDiamond_str() {
        return diamond_str;
    }
    public String getNumber_str() {
        return number_str;
    }
    public int getNumber_show() {
        return number_show;
    }
    /**
     * The boolean getter uses the is prefix, so bean tools see the property as number_recharge.
     */
    public boolean isNumber_recharge() {
        return number_recharge;
    }
    public String getMoney_str() {
        return money_str;
    }
    public int getIsteacher() {
        return isteacher;
    }
}
