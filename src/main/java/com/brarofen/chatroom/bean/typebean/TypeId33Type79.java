/*
 * Wraps a data object whose class DataBeanX declares no fields, so only whether data is null
 * carries any information.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type79 implements Serializable {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {
    }
}
