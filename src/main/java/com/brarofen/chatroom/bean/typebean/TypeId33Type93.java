/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type93 implements Serializable {
}
