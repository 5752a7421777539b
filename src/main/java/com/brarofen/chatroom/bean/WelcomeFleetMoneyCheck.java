/*
 * Read-only int price with a payTypeStr string; unset, they read 0 and null.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class WelcomeFleetMoneyCheck implements Serializable {
    private int price;
    private String payTypeStr;

    public int getPrice() {
        return price;
    }
    public String getPayTypeStr() {
        return payTypeStr;
    }
}
