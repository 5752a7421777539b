/*
 * An empty serializable type: it declares no fields, so its instances hold no data.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GtGetPhoneCodeBean implements Serializable {
}
