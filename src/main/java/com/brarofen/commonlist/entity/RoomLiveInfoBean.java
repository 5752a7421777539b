package com.brarofen.commonlist.entity;

/**
 * A live room's info (live/tvRoomInfo); the same answer as {@link com.brarofen.common.bean.RoomLiveInfoBean}, under the home lists' own name.
 */
public class RoomLiveInfoBean extends com.brarofen.common.bean.RoomLiveInfoBean {
}
