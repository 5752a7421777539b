/*
 * Stand-in for the NetEase IM SDK's options (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;

public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public MessageNotifierCustomization messageNotifierCustomization;
    public ServerAddresses serverConfig;
    public String sdkStorageRootPath;
    public String databaseEncryptKey;
    public boolean asyncInitSDK;
    public boolean preloadAttach = true;
    public int thumbnailSize;
    public Object userInfoProvider;
    public boolean sessionReadAck;
    public boolean disableAwake;
    public boolean animatedImageThumbnailEnabled;
    public boolean notifyStickTopSession;
}
