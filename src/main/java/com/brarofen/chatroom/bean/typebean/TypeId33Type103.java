/*
 * Declares no members; it only marks itself Serializable.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type103 implements Serializable {
}
