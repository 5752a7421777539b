/*
 * Holds a _single flag, read through is_single, and a list of Integer values named subscribe_list.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type115GoType1 implements Serializable {
    private boolean _single;
    private List<Integer> subscribe_list;

    public boolean is_single() {
        return _single;
    }
    public List<Integer> getSubscribe_list() {
        return subscribe_list;
    }
}
