/*
 * Pairs a userId with a userDrawResult string; only the constructor assigns them, and the class
 * offers no way to change them.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class UserDrawResultBean implements Serializable {
    private int userId;
    private String userDrawResult;

    public UserDrawResultBean(int userId, String userDrawResult) {
        this.userId = userId;
        this.userDrawResult = userDrawResult;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserDrawResult() {
        return userDrawResult;
    }
}
