package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * Room message of typeid 15 that a ChatMessageBean carries. Nothing reads its content yet.
 */
public class Typeid15Bean implements Serializable {
}
