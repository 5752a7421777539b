package com.brarofen.yuewan.entity;

import java.util.List;

/**
 * The server's reply to YueWanService.flushTeamList: the teams of one platform now waiting for
 * players.
 */
public class HomePopTeamListBean {

    private int error;
    private List<HomeTipsBean.DataBean.TeamBean> data;

    public int getError() {
        return error;
    }

    public List<HomeTipsBean.DataBean.TeamBean> getData() {
        return data;
    }
}
