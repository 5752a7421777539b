/*
 * Has no fields or methods; an instance's type is all it carries.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomSeatOtherDataBean implements Serializable {
}
