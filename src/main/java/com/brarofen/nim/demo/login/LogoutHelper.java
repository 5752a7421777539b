/*
 * Logs out in a fixed order: the UI kit first, then the local account cache, the login sync status
 * and the drop manager, and finally the SDK's AuthService. Each step runs unconditionally, and a
 * throw from one skips the rest.
 */
package com.brarofen.nim.demo.login;

import com.brarofen.nim.demo.config.DemoCache;
import com.brarofen.nim.uikit.NimUIKit;
import com.brarofen.nim.uikit.plugin.LoginSyncDataStatusObserver;
import com.brarofen.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 退出云信登录并清掉本地的登录状态（账号缓存、同步状态、未读拖拽）
 */
public class LogoutHelper {

    public static void logout() {
        NimUIKit.logout();
        DemoCache.clear();
        LoginSyncDataStatusObserver.getInstance().reset();
        DropManager.getInstance().destroy();
        NIMClient.getService(AuthService.class).logout();
    }
}
