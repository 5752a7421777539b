/*
 * Wraps a possibly null list of DataBean entries; the nested DataBean declares no fields.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class WolfGameTypeBean implements Serializable {
    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }
}
