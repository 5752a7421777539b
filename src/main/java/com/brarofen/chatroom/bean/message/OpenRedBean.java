/*
 * Declares no fields, so an instance carries only its type.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

public class OpenRedBean implements Serializable {
}
