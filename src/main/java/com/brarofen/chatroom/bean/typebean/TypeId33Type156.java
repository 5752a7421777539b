/*
 * Wraps a data object that adds an integer subType to everything it inherits from RoomGuardsBean.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.RoomGuardsBean;
import java.io.Serializable;
import java.util.List;

public class TypeId33Type156 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Declares no Serializable itself, so whether it can be serialized depends on RoomGuardsBean.
     */
    public static class DataBean extends RoomGuardsBean {
        private int subType;

        public int getSubType() {
            return subType;
        }
    }
}
