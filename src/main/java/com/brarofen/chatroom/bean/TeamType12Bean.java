/*
 * Carries one team's user entries as TeamListBean.DataBeanX.DataBean, with cid, fid and fleetnum,
 * but without the team title or star fields.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class TeamType12Bean implements Serializable {
    private int cid;
    private int fid;
    private List<TeamListBean.DataBeanX.DataBean> data;
    private int fleetnum;

    public int getCid() {
        return cid;
    }
    public int getFid() {
        return fid;
    }
    public List<TeamListBean.DataBeanX.DataBean> getData() {
        return data;
    }
    public int getFleetnum() {
        return fleetnum;
    }
}
