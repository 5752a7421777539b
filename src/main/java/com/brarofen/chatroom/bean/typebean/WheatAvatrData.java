/*
 * Has no fields or methods of its own; instances only carry the Serializable type.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class WheatAvatrData implements Serializable {
}
