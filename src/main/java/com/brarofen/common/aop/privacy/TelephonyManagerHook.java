package com.brarofen.common.aop.privacy;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;

/**
 * One place for reads of the phone's device id (IMEI/MEID), so every such read goes through here.
 * Without the phone-state permission, or where the system no longer gives the id out, it gives null.
 */
public class TelephonyManagerHook {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(TelephonyManager telephonyManager) {
        if (telephonyManager == null) {
            return null;
        }
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
