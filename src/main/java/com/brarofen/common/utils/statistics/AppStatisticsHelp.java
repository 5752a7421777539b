/*
 * Sends analytics events to Umeng's MobclickAgent with string parameters.
 */
package com.brarofen.common.utils.statistics;

import com.brarofen.android.core.AppContext;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 打点统计
 */
public class AppStatisticsHelp {

    /**
     * 上报一个事件；每个参数写成 "键,值"，没有逗号的参数不上报
     */
    public static void statisticsEven(String eventID, String... keyAndValue) {
        Map<String, String> map = new HashMap<>();
        if (keyAndValue != null) {
            for (String entry : keyAndValue) {
                if (entry == null) {
                    continue;
                }
                // The limit of 2 splits only at the first comma: "room,a,b" gives key "room" and
                // value "a,b". An entry with no comma is dropped, and a repeated key keeps its
                // last value.
                String[] parts = entry.split(",", 2);
                if (parts.length == 2) {
                    map.put(parts[0], parts[1]);
                }
            }
        }
        // Sent even when no parameter survived, with an empty map.
        MobclickAgent.onEvent(AppContext.mAppContext, eventID, map);
    }
}
