/*
 * A mutable holder of money and diamond strings: money has a getter and two setters, while diamond
 * has only a setter.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GiftListBean implements Serializable {
    private String money;
    private String diamond;

    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    /**
     * The int overload stores decimal text, so 150 becomes "150" and getMoney still returns a
     * String.
     */
    public void setMoney(int money) {
        this.money = String.valueOf(money);
    }
    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }
}
