/*
 * Builds behaviour-report events as JSON and writes them to logcat under the tag ReportEven. The
 * current page name and attribute live in static fields shared by every caller. setPageName clears
 * the attribute, so setPageAttribute has to be called after it. Each report starts from
 * getCoreEvensMap, whose common fields are read at call time, then gets an optional event name and
 * a fresh event_detail copied from the caller's params.
 */
package com.brarofen.android.uitl.reportlog;

import android.util.Log;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 行为上报：记录当前页面（page_name）与页面属性（page_attribute），每条事件带上这些公共字段，
 * 事件自身的参数放在 event_detail 中
 */
public class ReportEvenUtils {
    private static final String TAG = "ReportEven";

    private static String pageName = "";
    private static String pageAttribute = "";

    /**
     * 返回 true 表示页面切换了（与上一次的页面名不同）
     */
    public static boolean setPageName(String name) {
        // Null becomes "" before the comparison, so setting "home" twice returns false the second
        // time; the attribute is still cleared on every call.
        String lastPageName = pageName;
        pageName = name == null ? "" : name;
        pageAttribute = "";
        return !pageName.equals(lastPageName);
    }

    public static void setPageAttribute(String attribute) {
        pageAttribute = attribute == null ? "" : attribute;
    }

    /**
     * 切换页面并上报一次进入页面
     */
    public static void setPageNameAndReport(String name) {
        setPageName(name);
        // Reported with no event name and an empty event_detail.
        reportEven(new HashMap<String, Object>());
    }

    /**
     * 公共字段：页面、页面属性、平台、当前用户与时间；event_detail 为空表，调用方可往里添加
     */
    public static Map<String, Object> getCoreEvensMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("page_name", pageName);
        map.put("page_attribute", pageAttribute);
        map.put("platform", PlatformUtil.getPlatform());
        map.put("uid", MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID));
        map.put("time", System.currentTimeMillis());
        // A new map is made on each call, so a caller filling this event_detail never affects
        // another event.
        map.put("event_detail", new HashMap<String, Object>());
        return map;
    }

    public static void reportEven(Map<String, ?> params) {
        reportEven(null, params);
    }

    /**
     * 上报一条事件；eventName 不为空时记在 event 字段
     */
    public static void reportEven(String eventName, Map<String, ?> params) {
        Map<String, Object> event = getCoreEvensMap();
        if (eventName != null && !eventName.isEmpty()) {
            event.put("event", eventName);
        }
        // The caller's map is copied, so later changes to params do not alter this event, and null
        // params give an empty detail. It replaces the empty event_detail put in by
        // getCoreEvensMap.
        HashMap<String, Object> detail = new HashMap<>();
        if (params != null) {
            detail.putAll(params);
        }
        event.put("event_detail", detail);
        Log.i(TAG, new JSONObject(event).toString());
    }
}
