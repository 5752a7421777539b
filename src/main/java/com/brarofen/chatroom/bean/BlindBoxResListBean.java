package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class BlindBoxResListBean implements Serializable {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
