/*
 * Stand-in for Kwai's Turbo channel helper (an outside ad-channel packaging tool, not served): the
 * channel it reads is one that the ad platform's repackaging writes into a published APK; builds
 * made here carry none, so the channel is empty.
 */
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String getChannel(Context context) {
        return "";
    }
}
