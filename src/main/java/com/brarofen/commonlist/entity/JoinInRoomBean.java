package com.brarofen.commonlist.entity;

/**
 * The room a list or search item enters, sent to the chat room service as JSON; the same bean as
 * the group module's, under the home lists' own name.
 */
public class JoinInRoomBean extends com.brarofen.group.bean.JoinInRoomBean {

    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation) {
        super(typeid, channel_name, roomtag, ifShowAnimation);
    }
}
