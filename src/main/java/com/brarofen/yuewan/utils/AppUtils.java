package com.brarofen.yuewan.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * App-level helpers of the home shell.
 */
public class AppUtils {

    /**
     * The device fields that the anti-fraud SDK must not collect: hardware and SIM identifiers,
     * network names and addresses, and the list of installed apps, which the privacy policy does
     * not allow it to read.
     */
    public static Set<String> getShuMeiNotCollectSet() {
        Set<String> notCollect = new HashSet<>();
        notCollect.add("imei");
        notCollect.add("imsi");
        notCollect.add("meid");
        notCollect.add("iccid");
        notCollect.add("sn");
        notCollect.add("mac");
        notCollect.add("bssid");
        notCollect.add("ssid");
        notCollect.add("apps");
        return notCollect;
    }
}
