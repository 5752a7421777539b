/*
 * Declares no fields or methods, so only the type itself and its Serializable marker carry
 * meaning.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type55 implements Serializable {
}
