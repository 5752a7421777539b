/*
 * Caches IM user profiles by account in a single shared instance. A lookup reads the map first and
 * on a miss asks the SDK's UserService, keeping any non-null result. Once registerObservers(true)
 * is called, profile update pushes overwrite the cached entries. The display-name methods build on
 * getUserInfo.
 */
package com.brarofen.nim.uikit.cache;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 云信用户资料缓存：先读缓存，没有时向 SDK 取；注册观察后随资料更新刷新缓存
 */
public class NimUserInfoCache {

    private static NimUserInfoCache instance;

    /**
     * Keyed by account. Nothing in this class removes entries; they are only added or replaced.
     */
    private final Map<String, NimUserInfo> account2UserMap = new ConcurrentHashMap<>();

    /**
     * Pushed updates replace cached profiles. Entries with a null profile or a null account are
     * skipped, because ConcurrentHashMap rejects null keys.
     */
    private final Observer<List<NimUserInfo>> userInfoUpdateObserver = users -> {
        if (users == null) {
            return;
        }
        for (NimUserInfo user : users) {
            if (user != null && user.getAccount() != null) {
                account2UserMap.put(user.getAccount(), user);
            }
        }
    };

    private NimUserInfoCache() {
    }

    public static synchronized NimUserInfoCache getInstance() {
        if (instance == null) {
            instance = new NimUserInfoCache();
        }
        return instance;
    }

    /**
     * Until this is called with true, cached profiles are not refreshed by SDK updates. Pass false
     * to stop listening.
     */
    public void registerObservers(boolean register) {
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, register);
    }

    /**
     * 用户的昵称；没有资料时为 null
     */
    public String getUserName(String account) {
        NimUserInfo userInfo = getUserInfo(account);
        return userInfo == null ? null : userInfo.getName();
    }

    /**
     * 显示名：自己为「你」，他人为昵称，没有昵称时为账号
     */
    public String getUserDisplayNameYou(String account) {
        // When nobody is logged in the current account is null, so no account matches and the name
        // lookup follows.
        if (account != null && account.equals(NIMClient.getCurrentAccount())) {
            return "你";
        }
        String name = getUserName(account);
        // An account with no profile or an empty nickname shows as itself, e.g. "u1" gives "u1".
        return TextUtils.isEmpty(name) ? account : name;
    }

    /**
     * 账号的资料（先查缓存，没有时向 IM 取）；取不到时为 null
     */
    public NimUserInfo getUserInfo(String account) {
        // ConcurrentHashMap.get(null) would throw, so null and empty accounts return null before
        // the lookup.
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        NimUserInfo userInfo = account2UserMap.get(account);
        if (userInfo == null) {
            userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
            if (userInfo != null) {
                // A null result from the SDK is not cached, so later calls for that account ask
                // the SDK again.
                account2UserMap.put(account, userInfo);
            }
        }
        return userInfo;
    }
}
