/*
 * Holds a single UserPhotoWallItem payload, read only through getData().
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type182 implements Serializable {
    private UserPhotoWallItem data;

    public UserPhotoWallItem getData() {
        return data;
    }
}
