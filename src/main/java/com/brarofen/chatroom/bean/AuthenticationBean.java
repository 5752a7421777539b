/*
 * A read-only pair of a name and an ID card number, exposed through getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class AuthenticationBean implements Serializable {
    private String name;
    private String idCard;

    public String getName() {
        return name;
    }
    public String getIdCard() {
        return idCard;
    }
}
