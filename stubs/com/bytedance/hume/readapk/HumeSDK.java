/*
 * Stand-in for the Hume SDK (an outside ad-channel packaging tool, not served): the channel it
 * reads is one that the ad platform's repackaging writes into a published APK; builds made here
 * carry none, so the channel is empty.
 */
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
