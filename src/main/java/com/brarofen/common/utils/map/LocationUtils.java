/*
 * Reads the location saved as JSON under the "location" key of MmkvConfigUtils and parses it into
 * a TwLocation with GsonUtil. The class is a lazily created singleton with a private constructor,
 * and getLocation returns null when nothing is stored.
 */
package com.brarofen.common.utils.map;

import android.text.TextUtils;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.common.bean.TwLocation;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;

/**
 * Description: 地理位置转化工具类
 */
public class LocationUtils {
    private static LocationUtils sInstance;

    public static LocationUtils getInstance() {
        if (sInstance == null) {
            synchronized (LocationUtils.class) {
                // The second check inside the lock stops two racing threads from both creating an
                // instance.
                if (sInstance == null) {
                    sInstance = new LocationUtils();
                }
            }
        }
        return sInstance;
    }

    private LocationUtils() {

    }

    public TwLocation getLocation() {
        String locationJson = MmkvConfigUtils.getInstance().readString("location");
        if (TextUtils.isEmpty(locationJson)) {
            return null;
        } else {
            return GsonUtil.fromJson(locationJson, TwLocation.class);
        }
    }
}
