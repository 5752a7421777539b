package com.brarofen.yuewan.inter;

/**
 * Told by a team-list page when the user has joined one of its teams, so the list closes.
 */
public interface CanNotJoinTeamBack {
    void successJoinTeam();
}
