/*
 * Wraps a single AgoraToOrderRoomBean as data, using that type instead of a nested class.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import com.brarofen.chatroom.bean.AgoraToOrderRoomBean;

import java.io.Serializable;

public class AppTypeid36Type14Bean implements Serializable {
    private AgoraToOrderRoomBean data;

    public AgoraToOrderRoomBean getData() {
        return data;
    }
}
