/*
 * Caches groups by id and relays group and member changes from the IM SDK to UI observers. Group
 * updates and removals first go into the cache and then reach TeamDataChangedObserver listeners.
 * Member updates and removals are only forwarded to TeamMemberDataChangedObserver listeners.
 * getTeamById fills the cache on demand from TeamService. registerObservers(true) must be called
 * for SDK pushes to arrive.
 */
package com.brarofen.nim.uikit.cache;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 群资料缓存：群先读缓存，没有时向 SDK 取；注册观察后随群与群成员的变化刷新缓存并通知界面
 */
public class TeamDataCache {

    private static TeamDataCache instance;

    /**
     * Keyed by group id; entries are only added or replaced, never removed here.
     */
    private final Map<String, Team> id2TeamMap = new ConcurrentHashMap<>();

    /**
     * Both observer lists are copy-on-write, so a listener may unregister itself during a callback
     * without breaking the loop.
     */
    private final List<TeamDataChangedObserver> teamObservers = new CopyOnWriteArrayList<>();

    private final List<TeamMemberDataChangedObserver> memberObservers = new CopyOnWriteArrayList<>();

    /**
     * The cache is updated before observers are told, so an observer that calls getTeamById sees
     * the new data.
     */
    private final Observer<List<Team>> teamUpdateObserver = teams -> {
        if (teams == null) {
            return;
        }
        for (Team team : teams) {
            putTeam(team);
        }
        for (TeamDataChangedObserver o : teamObservers) {
            o.onUpdateTeams(teams);
        }
    };

    /**
     * A removed group is still put into the cache, replacing the old entry with the copy from the
     * notification, and then observers are told.
     */
    private final Observer<Team> teamRemoveObserver = team -> {
        if (team == null) {
            return;
        }
        putTeam(team);
        for (TeamDataChangedObserver o : teamObservers) {
            o.onRemoveTeam(team);
        }
    };

    /**
     * Member changes are not cached. The list is passed on as received, including null.
     */
    private final Observer<List<TeamMember>> memberUpdateObserver = members -> {
        for (TeamMemberDataChangedObserver o : memberObservers) {
            o.onUpdateTeamMember(members);
        }
    };

    private final Observer<List<TeamMember>> memberRemoveObserver = members -> {
        for (TeamMemberDataChangedObserver o : memberObservers) {
            o.onRemoveTeamMember(members);
        }
    };

    private TeamDataCache() {
    }

    public static synchronized TeamDataCache getInstance() {
        if (instance == null) {
            instance = new TeamDataCache();
        }
        return instance;
    }

    /**
     * The same flag is used for all four subscriptions, so they are always turned on or off
     * together.
     */
    public void registerObservers(boolean register) {
        TeamServiceObserver service = NIMClient.getService(TeamServiceObserver.class);
        service.observeTeamUpdate(teamUpdateObserver, register);
        service.observeTeamRemove(teamRemoveObserver, register);
        service.observeMemberUpdate(memberUpdateObserver, register);
        service.observeMemberRemove(memberRemoveObserver, register);
    }

    /**
     * Null and duplicate observers are ignored.
     */
    public void addTeamDataChangedListener(TeamDataChangedObserver o) {
        if (o != null && !teamObservers.contains(o)) {
            teamObservers.add(o);
        }
    }

    public void removeTeamDataChangedListener(TeamDataChangedObserver o) {
        teamObservers.remove(o);
    }

    public void addTeamMemberDataChangedListener(TeamMemberDataChangedObserver o) {
        if (o != null && !memberObservers.contains(o)) {
            memberObservers.add(o);
        }
    }

    public void removeTeamMemberDataChangedListener(TeamMemberDataChangedObserver o) {
        memberObservers.remove(o);
    }

    /**
     * 放入（或替换）一个群，并通知群资料的观察者
     */
    public void addOrUpdateTeam(Team team) {
        if (team == null) {
            return;
        }
        putTeam(team);
        // The change goes to observers in the same list shape as an SDK update. The unmodifiable
        // view stops an observer from changing the list the other observers receive.
        List<Team> teams = new ArrayList<>(1);
        teams.add(team);
        for (TeamDataChangedObserver o : teamObservers) {
            o.onUpdateTeams(Collections.unmodifiableList(teams));
        }
    }

    /**
     * 没有这个群时为 null
     */
    public Team getTeamById(String teamId) {
        if (TextUtils.isEmpty(teamId)) {
            return null;
        }
        Team team = id2TeamMap.get(teamId);
        if (team == null) {
            // On a cache miss the SDK is queried synchronously. putTeam ignores null, so an
            // unknown id returns null, is not cached and is queried again next time.
            team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
            putTeam(team);
        }
        return team;
    }

    /**
     * 成员在群里的显示名：有群昵称时为群昵称，否则为用户昵称，都没有时为账号（自己也不显示为「我」）
     */
    public String getDisplayNameWithoutMe(String teamId, String account) {
        if (TextUtils.isEmpty(account)) {
            // An empty account returns an empty string, not null.
            return "";
        }
        if (!TextUtils.isEmpty(teamId)) {
            // The member is queried from the SDK on every call; group nicknames are not cached.
            TeamMember member = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, account);
            if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
                return member.getTeamNick();
            }
        }
        String name = NimUserInfoCache.getInstance().getUserName(account);
        return TextUtils.isEmpty(name) ? account : name;
    }

    private void putTeam(Team team) {
        // Teams with a null id are skipped, because ConcurrentHashMap rejects null keys.
        if (team != null && team.getId() != null) {
            id2TeamMap.put(team.getId(), team);
        }
    }

    public interface TeamDataChangedObserver {
        void onUpdateTeams(List<Team> teams);

        void onRemoveTeam(Team team);
    }

    public interface TeamMemberDataChangedObserver {
        void onUpdateTeamMember(List<TeamMember> members);

        void onRemoveTeamMember(List<TeamMember> members);
    }
}
