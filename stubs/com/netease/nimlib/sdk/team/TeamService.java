/*
 * Stand-in for the NetEase IM SDK's team service (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import com.netease.nimlib.sdk.InvocationFuture;

import java.util.List;

public interface TeamService {
    Team queryTeamBlock(String teamId);

    List<Team> queryTeamListByIdBlock(List<String> teamIds);

    List<Team> queryTeamListBlock();

    TeamMember queryTeamMemberBlock(String teamId, String account);

    InvocationFuture<List<TeamMember>> queryMemberList(String teamId);
}
