/*
 * Declares no members; it only marks itself Serializable.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type102 implements Serializable {
}
