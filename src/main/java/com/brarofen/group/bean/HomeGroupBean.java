package com.brarofen.group.bean;

import java.util.List;

/**
 * The server's reply to GroupService.groupHome: code 0 on success; data is the group home's list
 * (HomeGroupChildGroupFragment draws it).
 */
public class HomeGroupBean {
    private int code;
    private String message;
    private List<HomeGroupChildGroupBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<HomeGroupChildGroupBean> getData() {
        return data;
    }
}
