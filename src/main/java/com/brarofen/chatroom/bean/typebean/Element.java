/*
 * Declares no fields or methods; it only marks itself Serializable.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class Element implements Serializable {
}
