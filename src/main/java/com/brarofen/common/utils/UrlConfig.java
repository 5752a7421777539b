/*
 * Keeps agreement and policy page URLs as public static, non-final strings that other code may
 * reassign. Two append PlatformUtil.getPlatform() as a query parameter, computed once at class
 * load.
 */
package com.brarofen.common.utils;

import com.brarofen.android.uitl.PlatformUtil;

public class UrlConfig{

    public static String PrivacyAgreementUrl = "https://y.appvendor.example/rules2";//隐私政策
    public static String UserAgreementUrl = "https://y.appvendor.example/rules1";//用户协议
    public static String ChildPrivacyAgreementUrl = "https://y.appvendor.example/childxieyi?platform="+PlatformUtil.getPlatform();//儿童隐私保护协议
    public static String ChildProtectedPlan = "https://y.appvendor.example/childbaohu?platform="+ PlatformUtil.getPlatform();//儿童隐私保护计划
    /**
     * The platform parameter here is a fixed literal and is not taken from PlatformUtil.
     */
    public static String CaptainAgreementUrl = "https://y.appvendor.example/rules4?platform=4";//接单协议
    public static String CaptainBehaviorAgreementUrl = "https://t.appvendor.example/view/?aid=415005";//接单协议
}
