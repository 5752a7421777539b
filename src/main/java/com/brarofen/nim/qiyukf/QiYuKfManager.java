/*
 * Static wrappers around the Unicorn customer-service SDK. preInitSdk configures the SDK with the
 * app's options and image loader, and initSdk starts it afterwards. login identifies the visitor
 * by uid, and openServiceActivity can log in first and then open the service page. Unread-count
 * listeners are added and removed through the same SDK call, switched by its boolean flag.
 */
package com.brarofen.nim.qiyukf;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFUserInfo;

/**
 * 七鱼客服：SDK 的初始化、客服账号的登录登出、打开客服页与未读数
 */
public class QiYuKfManager {

    /**
     * Used both as the service page title and as the title of the consult source.
     */
    private static final String SERVICE_TITLE = "在线客服";

    /**
     * 先按本应用的选项配置 SDK（不连客服），initSdk 时再启动；客服账号的 appKey 不在本仓库里
     */
    public static void preInitSdk(Application application, QiYuKfConfigOptions options) {
        // Images on the SDK's pages are loaded through QiYuImageLoadImp.
        Unicorn.config(application, null, options.create(), new QiYuImageLoadImp(application));
    }

    public static void initSdk() {
        Unicorn.initSdk();
    }

    /**
     * uid 为空时用当前登录用户的 uid
     */
    public static void login(String uid) {
        if (TextUtils.isEmpty(uid)) {
            // The stored current uid is an int, so it is turned into its decimal string before
            // being sent as the visitor id.
            uid = String.valueOf(MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID));
        }
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = uid;
        Unicorn.setUserInfo(userInfo);
    }

    public static void logOut() {
        Unicorn.logout();
    }

    public static void openServiceActivity(Context context, String goodId) {
        openServiceActivity(context, goodId, true);
    }

    /**
     * goodId 作为咨询来源的自定义信息带给客服；needLogin 时先以当前用户登录客服
     */
    public static void openServiceActivity(Context context, String goodId, boolean needLogin) {
        if (needLogin) {
            login(null);
        }
        // The source URI is passed as null, and only the title and goodId describe where the
        // consultation came from.
        Unicorn.openServiceActivity(context, SERVICE_TITLE, new ConsultSource(null, SERVICE_TITLE, goodId));
    }

    public static int getUnreadCount() {
        return Unicorn.getUnreadCount();
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener) {
        // true registers the listener with the SDK.
        Unicorn.addUnreadCountChangeListener(listener, true);
    }

    public static void removeUnreadCountChangeListener(UnreadCountChangeListener listener) {
        // The same SDK call with false unregisters the listener, so this must receive the same
        // instance that was added.
        Unicorn.addUnreadCountChangeListener(listener, false);
    }
}
