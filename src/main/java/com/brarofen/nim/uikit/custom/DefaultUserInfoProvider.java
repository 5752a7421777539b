/*
 * Answers per-account user-info lookups by delegating each one to the NimUserInfoCache singleton,
 * so the result is whatever that cache currently holds for the account.
 */
package com.brarofen.nim.uikit.custom;

import android.content.Context;

import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * 交给云信 SDK 的用户资料来源（通知栏等按账号取昵称、头像）：读私聊模块的用户资料缓存
 */
public class DefaultUserInfoProvider {

    private final Context context;

    public DefaultUserInfoProvider(Context context) {
        this.context = context;
    }

    public NimUserInfo getUserInfo(String account) {
        return NimUserInfoCache.getInstance().getUserInfo(account);
    }
}
