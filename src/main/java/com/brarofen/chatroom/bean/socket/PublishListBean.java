/*
 * Holds an int error code and two lists whose element types are nested in PcTeamTypeid18Bean: data
 * entries and tabs. Nothing here assigns them, so an unfilled instance returns 0 and null.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;

import java.util.List;

import java.io.Serializable;

public class PublishListBean implements Serializable {
    private int error;
    private List<PcTeamTypeid18Bean.DataBean> data;
    private List<PcTeamTypeid18Bean.TabsBean> tabs;

    public int getError() {
        return error;
    }
    public List<PcTeamTypeid18Bean.DataBean> getData() {
        return data;
    }
    public List<PcTeamTypeid18Bean.TabsBean> getTabs() {
        return tabs;
    }
}
