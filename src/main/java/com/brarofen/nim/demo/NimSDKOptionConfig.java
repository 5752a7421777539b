/*
 * Builds the SDKOptions for the messaging SDK from an Application and the Activity class that
 * notification taps should open. getSDKOptions sets storage, thumbnail, read-receipt and notifier
 * options. Before that it merges fresh status-bar notification settings into the ones saved in
 * PushUserPreferences, and at the end it applies any app key or server addresses that
 * PrivatizationConfig returns. The shared messageNotifierCustomization rewrites notification text
 * for two fixed sender nicks using the content field of the attachment's JSON. A call also writes
 * notification configs back to PushUserPreferences and DemoCache as side effects.
 */
package com.brarofen.nim.demo;

import android.app.Application;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brarofen.nim.R;
import com.brarofen.nim.demo.config.DemoCache;
import com.brarofen.nim.demo.event.PushUserPreferences;
import com.brarofen.nim.uikit.custom.DefaultUserInfoProvider;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderThumbBase;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NimSDKOptionConfig {
    public static SDKOptions getSDKOptions(Class aClass, Application application) {
        SDKOptions options = new SDKOptions();

        // This step also saves the merged notification config in PushUserPreferences and the fresh
        // one in DemoCache, so getSDKOptions does more than build the returned object.
        initStatusBarNotificationConfig(options, aClass);
        {
            // Storage root becomes the chosen cache directory plus /nim, for example <external
            // cache path>/nim.
            options.sdkStorageRootPath = getAppCacheDir(application) + "/" + "nim";
        }
        options.asyncInitSDK = true;
        options.databaseEncryptKey = "NETEASE";
        options.preloadAttach = true;//附件是否自动下载
        // Thumbnail size is taken from MsgViewHolderThumbBase, so the SDK's thumbnail edge is tied
        // to that class's value.
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();
        options.userInfoProvider = new DefaultUserInfoProvider(DemoCache.getContext());

        options.messageNotifierCustomization = messageNotifierCustomization;
        //    标识本地用户的消息是否需要对方发送已读回执给自己，仅点对点消息有效
        options.sessionReadAck = true;
        options.disableAwake = true;

        options.animatedImageThumbnailEnabled = true;
        options.notifyStickTopSession = true;

        // 配置app的域名
        configServerAddress(options);
        return options;
    }

    /**
     * Returns the canonical external cache path, or <external storage root>/<package name> when
     * there is no external cache dir, the path cannot be resolved, or it comes back empty.
     */
    private static String getAppCacheDir(Application application) {
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)，请根据APP对数据缓存的重要性及生命周期来决定是否采用此缓存目录.
            if (application.getExternalCacheDir() != null) {
                // getCanonicalPath can throw IOException; the catch leaves storageRootPath null so
                // the fallback below is used.
                storageRootPath = application.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(storageRootPath) ? Environment.getExternalStorageDirectory() + "/" + DemoCache.getContext().getPackageName() : storageRootPath;
    }



    private static void configServerAddress(final SDKOptions options) {
        //若配置过私有化服务器，下面将修改默认的key和聊天服务器地址
        String appKey = PrivatizationConfig.getAppKey();
        if (!TextUtils.isEmpty(appKey)) {
            options.appKey = appKey;
        }
        ServerAddresses addresses = PrivatizationConfig.getServerAddresses();
        if (addresses != null) {
            options.serverConfig = addresses;
        }
    }
    /**
     * A fresh config supplies entrance, folded flag and color; if a saved config exists it keeps
     * its other settings and takes only these three fields from the fresh one.
     */
    private static void initStatusBarNotificationConfig(SDKOptions options, Class aClass) {
        // load 当前的设置  主要是基于它的notificationEntrance
        StatusBarNotificationConfig userConfig = loadStatusBarNotificationConfig(aClass);
        StatusBarNotificationConfig config = PushUserPreferences.getStatusConfig();
        if (config == null) {
            // With nothing saved, the fresh config is used whole, including its LED settings, and
            // becomes the same object cached in DemoCache.
            config = userConfig;
        } else {
            //    如果有原设置 不为空 重新设置 notificationEntrance 与配置一致
            config.notificationEntrance = userConfig.notificationEntrance;
            config.notificationFolded = userConfig.notificationFolded;
            config.notificationColor = userConfig.notificationColor;
        }
        // Saves the merged result so the next call merges into it.
        PushUserPreferences.setStatusConfig(config);

        // 通知栏 展示推送消息的配置
        options.statusBarNotificationConfig = config;
    }

    /**
     * Static and shared by every options object built here; makeNotifyContent and makeTicker
     * return null for any nick other than the two handled ones.
     */
    private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            // For this nick the text is the attachment JSON's content field; no attachment, empty
            // JSON, a parse failure, a missing field or empty content all give the fixed sentence
            // instead.
            if (nick.equals("订单消息")) {
                MsgAttachment attachment = message.getAttachment();
                if (attachment != null) {
                    String attr = attachment.toJson(true);
                    if (TextUtils.isEmpty(attr)) {
                        return "你有一条订单消息";
                    }
                    try {
                        JSONObject object = new JSONObject(attr);
                        // getString throws JSONException when the key is absent, which lands in
                        // the catch and returns the fallback; {"content":""} reaches the fallback
                        // through the empty check instead.
                        String content = object.getString("content");
                        if (TextUtils.isEmpty(content)) {
                            return "你有一条订单消息";
                        }
                        return content;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return "你有一条订单消息";
                    }
                }
                return "你有一条订单消息";
            }
            // Same handling as the branch above, but with its own fixed fallback sentence.
            if (nick.equals("系统消息")) {
                MsgAttachment attachment = message.getAttachment();
                if (attachment != null) {
                    String attr = attachment.toJson(true);
                    if (TextUtils.isEmpty(attr)) {
                        return "你有一条系统消息";
                    }
                    try {
                        JSONObject object = new JSONObject(attr);
                        String content = object.getString("content");
                        if (TextUtils.isEmpty(content)) {
                            return "你有一条系统消息";
                        }
                        return content;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return "你有一条系统消息";
                    }
                }
                return "你有一条系统消息";
            }
            return null;
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            // Ticker text is always the fixed sentence for these nicks, never the attachment
            // content.
            if (nick.equals("订单消息"))
                return "你有一条订单消息";
            if (nick.equals("系统消息"))
                return "你有一条系统消息";
            return null;
        }

        @Override
        public String makeRevokeMsgTip(String s, IMMessage message) {
            return null;
        }

        @Override
        public String makeCategory(IMMessage message) {
            // Every message gets the same category, whatever its sender or type.
            return "msg";
        }
    };
    // 配置通知栏消息提醒
    private static StatusBarNotificationConfig loadStatusBarNotificationConfig(Class aClass) {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        //      通知栏被点击后，打开指定的Activity并传入IMMessage
        config.notificationEntrance =  aClass;
        config.notificationColor = DemoCache.getContext().getResources().getColor(R.color.nim_bg_3a9efb);
        config.ledARGB = Color.GREEN;
        //      灯光 亮的时间
        config.ledOnMs = 1000;
        //      灯光 灭的时间
        config.ledOffMs = 1500;
        // DemoCache holds this fresh config, which is the merged one only when no saved config
        // existed.
        DemoCache.setNotificationConfig(config);
        return config;
    }
}
