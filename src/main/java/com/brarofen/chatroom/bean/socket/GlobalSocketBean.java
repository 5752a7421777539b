package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class GlobalSocketBean implements Serializable {
}
