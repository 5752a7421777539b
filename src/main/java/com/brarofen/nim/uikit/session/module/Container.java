/*
 * Immutable bundle of a session's activity, peer account or team id, session type and ModuleProxy,
 * handed to session modules so they can reach both the screen and the session.
 */
package com.brarofen.nim.uikit.session.module;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 一个会话的上下文：所在的 Activity、对方账号（或群 id）、会话类型，以及回到会话的 proxy
 */
public class Container {

    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final ModuleProxy proxy;

    public Container(Activity activity, String account, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }

    public String getAccount() {
        return account;
    }
}
