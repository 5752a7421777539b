package com.brarofen.usercenter.util;

import com.brarofen.android.uitl.PlatformUtil;

/**
 * Web pages that the user centre opens (settings' privacy lists, the nobility page). The
 * platform is read once, when the class initializes.
 */
public class UrlConfig {
    public static String ChildPrivacyAgreementUrl = "https://y.appvendor.example/childxieyi?platform=" + PlatformUtil.getPlatform();//儿童隐私保护协议
    public static String InfoCollectListUrl = "https://y.appvendor.example/infocollect?platform=" + PlatformUtil.getPlatform();//个人信息收集清单
    public static String InfoShareListUrl = "https://y.appvendor.example/infoshare?platform=" + PlatformUtil.getPlatform();//个人信息共享清单
    public static String JueweiUrl = "https://y.appvendor.example/juewei?platform=" + PlatformUtil.getPlatform();//爵位
}
