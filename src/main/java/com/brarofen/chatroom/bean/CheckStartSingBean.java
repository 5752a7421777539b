/*
 * Carries a money amount and the title string that goes with it, each read through a getter.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CheckStartSingBean implements Serializable {
    private int money;
    private String moneyTitle;

    public int getMoney() {
        return money;
    }
    public String getMoneyTitle() {
        return moneyTitle;
    }
}
