/*
 * Pairs a sub_channel string with a list of Integer uids. TypeId33Type104.DataBean keeps a list of
 * these as group_list.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class ChannelGroup implements Serializable {
    private String sub_channel;
    private List<Integer> uid_list;

    public String getSub_channel() {
        return sub_channel;
    }
    public List<Integer> getUid_list() {
        return uid_list;
    }
}
