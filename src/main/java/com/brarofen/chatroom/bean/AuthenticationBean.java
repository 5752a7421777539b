package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class AuthenticationBean implements Serializable {
    private List<String> name;
    private List<String> idCard;

    public List<String> getName() {
        return name;
    }
    public List<String> getIdCard() {
        return idCard;
    }
}
