package com.brarofen.group.bean;

import java.util.List;

/**
 * Answer of group/userGroups: code 0 on success, message says why not; data the groups the user
 * is in.
 */
public class GroupUserGroupBean {
    private int code;
    private String message;
    private List<GroupSubGroupBean.DataBean.GroupDTOListBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<GroupSubGroupBean.DataBean.GroupDTOListBean> getData() {
        return data;
    }
}
