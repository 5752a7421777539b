/*
 * Tracks recent image-load network quality as 1 for weak and 0 for normal in a FixedSizeLatestList
 * of capacity 3, and judges the connection from the sum of the stored samples. When a normal
 * sample arrives and every stored sample is normal, cached image views are refreshed on the UI
 * thread.
 */
package com.brarofen.android.network;

import android.util.Log;

import com.brarofen.android.uitl.FixedSizeLatestList;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.widget.imageview.ImageViewCacheManager;

import java.util.List;

/**
 * 该类用于记录最近图片加载网络情况
 */
public class ImgLoadNetCheckManager {
    private static volatile FixedSizeLatestList<Integer> netStateCaches = new FixedSizeLatestList<>(3);

    /**
     * 添加测试状态
     */
    public static void addNetState(boolean netWeak) {
        if (netStateCaches == null) {
            netStateCaches = new FixedSizeLatestList<>(3);
        }
        Log.i("qiub", "addNetState:" + netWeak);
        netStateCaches.add(netWeak ? 1 : 0);
    }

    /**
     * 添加测试状态
     */
    public static void addNetState(float netState) {
        if (netStateCaches == null) {
            netStateCaches = new FixedSizeLatestList<>(3);
        }
        // Values below 50 count as weak; for example 30 adds 1, while 80 adds 0 and also triggers
        // the refresh check.
        netStateCaches.add(netState < 50 ? 1 : 0);
        if (netState >= 50) {
            viewCanRefresh();
        }
    }

    /**
     * 网络状态恢复，使之之前的View可以刷新
     */
    public static void viewCanRefresh() {
        if (checkNetState(false)) {
            ThreadUtils.runOnUiThread(() -> ImageViewCacheManager.getInstance().refreshCahceViews());
        }
    }


    /**
     * 检查网络状况是否弱或正常,true 网络弱 false 网络流畅
     */
    public static boolean checkNetState(boolean netWeak) {
        List<Integer> states = netStateCaches.getAll();
        int netWeakState = 0;
        for (int i = 0; i < states.size(); i++) {
            if (states.get(i) != null) {
                netWeakState += states.get(i);
            }
        }
        Log.i("qiub", "netWeak:" + netWeakState);
        // Weak requires a sum of 3 and normal requires a sum of 0. Samples 1, 0, 1 sum to 2 and
        // satisfy neither, and with fewer than three samples the weak check cannot be true.
        return netWeak ? netWeakState == 3 : netWeakState == 0;
    }

    public static void log() {
        List<Integer> states = netStateCaches.getAll();
        for (int i = 0; i < states.size(); i++) {
            Log.i("qiub", "i:" + states.get(i));
        }
    }
}
