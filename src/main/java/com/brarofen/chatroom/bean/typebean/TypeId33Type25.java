package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type25 implements Serializable {
}
