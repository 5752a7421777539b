package com.brarofen.chatroom;

import java.io.Serializable;

/**
 * Reply of the werewolf home page list; no caller reads its fields.
 */
public class WolfHomePageBean implements Serializable {
}
