/*
 * Empty serializable type that declares no fields or methods.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class DrawLikesStatusBean implements Serializable {
}
