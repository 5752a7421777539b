/*
 * Resolves display titles for sessions and forwards user-info observer registration to the UIKit's
 * shared observable.
 */
package com.brarofen.nim.uikit.uinfo;

import android.text.TextUtils;

import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.brarofen.nim.uikit.cache.TeamDataCache;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.utils.NimUserRemarkHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 会话标题与用户资料变化的观察
 */
public class UserInfoHelper {

    /**
     * 会话标题：单聊为备注名、没有备注时为昵称，群聊为群名；都没有时为会话 id
     */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        // A null or empty id is returned unchanged.
        if (TextUtils.isEmpty(id)) {
            return id;
        }
        if (sessionType == SessionTypeEnum.P2P) {
            // For P2P, a non-empty remark comes first, then a non-empty cached user name, then the
            // id; for example, no remark with name "Ann" gives "Ann".
            String remark = NimUserRemarkHelper.getInstance().getRemark(id);
            if (!TextUtils.isEmpty(remark)) {
                return remark;
            }
            String name = NimUserInfoCache.getInstance().getUserName(id);
            return TextUtils.isEmpty(name) ? id : name;
        } else if (sessionType == SessionTypeEnum.Team) {
            Team team = TeamDataCache.getInstance().getTeamById(id);
            // A team missing from the cache, or one with an empty name, falls back to the id.
            return team == null || TextUtils.isEmpty(team.getName()) ? id : team.getName();
        }
        // Any other session type returns the id.
        return id;
    }

    public static void registerObserver(UserInfoObservable.UserInfoObserver observer) {
        NimUIKitImpl.getUserInfoObservable().registerObserver(observer);
    }

    public static void unregisterObserver(UserInfoObservable.UserInfoObserver observer) {
        NimUIKitImpl.getUserInfoObservable().unregisterObserver(observer);
    }
}
