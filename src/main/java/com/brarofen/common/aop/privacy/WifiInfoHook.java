package com.brarofen.common.aop.privacy;

import android.annotation.SuppressLint;
import android.net.wifi.WifiInfo;

/**
 * One place for reads of the Wi-Fi MAC address, so every such read goes through here. A read the
 * system refuses gives null.
 */
public class WifiInfoHook {

    @SuppressLint("HardwareIds")
    public static String getMacAddress(WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            return null;
        }
        try {
            return wifiInfo.getMacAddress();
        } catch (SecurityException e) {
            return null;
        }
    }
}
