/*
 * Stand-in for the NetEase IM SDK's team (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();
    String getName();
    String getIcon();
    String getCreator();
    String getAnnouncement();
    String getExtension();
    int getMemberCount();
    boolean isMyTeam();
    TeamMessageNotifyTypeEnum getMessageNotifyType();
}
