/*
 * An empty serializable type with no fields of its own.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class AwardListBean implements Serializable {
}
