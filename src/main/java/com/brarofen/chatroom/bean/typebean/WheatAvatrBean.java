/*
 * Declares no members beyond implementing Serializable, so instances hold no data.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class WheatAvatrBean implements Serializable {
}
