/*
 * Holds an ActivitysDataBean payload behind a getter, with no other state.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.ActivitysDataBean;
import java.io.Serializable;

public class TypeId33Type2 implements Serializable {
    private ActivitysDataBean data;

    public ActivitysDataBean getData() {
        return data;
    }
}
