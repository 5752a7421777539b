/*
 * Both getters return null, so this class supplies neither an app key nor server addresses.
 */
package com.brarofen.nim.demo;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * 云信私有化部署的配置：本应用没有配置私有化服务器，appKey 与服务器地址都沿用 SDK 选项里的
 */
public class PrivatizationConfig {

    public static String getAppKey() {
        return null;
    }

    public static ServerAddresses getServerAddresses() {
        return null;
    }
}
