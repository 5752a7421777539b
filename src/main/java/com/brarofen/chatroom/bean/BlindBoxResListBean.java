/*
 * Wraps a list of BlindBoxResBean; the list is null when not filled.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class BlindBoxResListBean implements Serializable {
    private List<BlindBoxResBean> list;

    public List<BlindBoxResBean> getList() {
        return list;
    }
}
