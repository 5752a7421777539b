/*
 * Carries a ChatUserInfo, a boolean and two values. value1 is stored as a string whichever
 * constructor is used, because the int form converts it and delegates.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

/** Open a user's gift panel from an event (5070): the user and the event's value1 / value2 (-1 when unset). */
public class OpenItemUserDetailGiftBean implements Serializable {
    private ChatUserInfo userInfo;
    private boolean arg1;
    private String value1;
    private int value2;

    /**
     * String.valueOf gives the decimal text; for example, value1 -1 becomes "-1", which getValue1
     * then returns.
     */
    public OpenItemUserDetailGiftBean(ChatUserInfo userInfo, boolean arg1, int value1, int value2) {
        this(userInfo, arg1, String.valueOf(value1), value2);
    }

    /**
     * The only constructor that assigns the fields; a null value1 passed here stays null.
     */
    public OpenItemUserDetailGiftBean(ChatUserInfo userInfo, boolean arg1, String value1, int value2) {
        this.userInfo = userInfo;
        this.arg1 = arg1;
        this.value1 = value1;
        this.value2 = value2;
    }

    public ChatUserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isArg1() {
        return arg1;
    }

    public String getValue1() {
        return value1;
    }

    public int getValue2() {
        return value2;
    }
}
