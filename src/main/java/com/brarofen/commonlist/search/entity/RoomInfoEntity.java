package com.brarofen.commonlist.search.entity;

/**
 * The voice room a post in the search results comes from: its name, channel and room type.
 */
public class RoomInfoEntity {
    private String roomName;
    private String channelName;
    private int typeId;

    public String getRoomName() {
        return roomName;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getTypeId() {
        return typeId;
    }
}
