/*
 * Serializable type with no fields or methods; instances hold nothing to read.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomBindGameListBean implements Serializable {
}
