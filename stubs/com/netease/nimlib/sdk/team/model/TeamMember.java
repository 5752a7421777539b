/*
 * Stand-in for the NetEase IM SDK's team member (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface TeamMember extends Serializable {
    String getTid();
    String getAccount();
    String getTeamNick();
    boolean isInTeam();
}
