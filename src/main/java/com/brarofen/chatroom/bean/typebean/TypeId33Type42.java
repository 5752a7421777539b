/*
 * Holds a public data object whose class declares no fields at all.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type42 implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
    }
}
