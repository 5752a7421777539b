/*
 * Persists a StatusBarNotificationConfig as one JSON string under a fixed MMKV key.
 * setStatusConfig copies fifteen fields into a JSONObject and writes it. getStatusConfig reads the
 * string back and rebuilds a new config from the same keys. The two methods must use identical key
 * names, including the lower-case ones for the LED fields, or a saved value reads back as a
 * default.
 */
package com.brarofen.nim.demo.event;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.mmkv.MmkvImUtils;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 用户的通知栏设置（免打扰时段、响铃、震动等），存在私聊模块的 MMKV 里；没有存过时为 null
 */
public class PushUserPreferences {

    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    public static StatusBarNotificationConfig getStatusConfig() {
        String json = MmkvImUtils.getInstance().readString(KEY_STATUS_BAR_NOTIFICATION_CONFIG);
        // A missing or empty stored string means nothing was saved, and gives null rather than a
        // default config.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject object = JSONObject.parseObject(json);
        if (object == null) {
            return null;
        }
        // Fields absent from the stored object come back as fastjson's defaults: getBooleanValue
        // gives false, getIntValue gives 0 and getString gives null.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.downTimeBegin = object.getString("downTimeBegin");
        config.downTimeEnd = object.getString("downTimeEnd");
        config.downTimeToggle = object.getBooleanValue("downTimeToggle");
        config.downTimeEnableNotification = object.getBooleanValue("downTimeEnableNotification");
        config.ring = object.getBooleanValue("ring");
        config.vibrate = object.getBooleanValue("vibrate");
        config.notificationSound = object.getString("notificationSound");
        config.hideContent = object.getBooleanValue("hideContent");
        // The LED values use lower-case keys ("ledargb", "ledonms", "ledoffms") that differ from
        // the field names; setStatusConfig writes the same keys.
        config.ledARGB = object.getIntValue("ledargb");
        config.ledOnMs = object.getIntValue("ledonms");
        config.ledOffMs = object.getIntValue("ledoffms");
        config.titleOnlyShowAppName = object.getBooleanValue("titleOnlyShowAppName");
        config.notificationFolded = object.getBooleanValue("notificationFolded");
        config.notificationColor = object.getIntValue("notificationColor");
        config.showBadge = object.getBooleanValue("showBadge");
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // A null config is ignored, so the previously stored JSON stays in place.
        if (config == null) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("downTimeBegin", config.downTimeBegin);
        object.put("downTimeEnd", config.downTimeEnd);
        object.put("downTimeToggle", config.downTimeToggle);
        object.put("downTimeEnableNotification", config.downTimeEnableNotification);
        object.put("ring", config.ring);
        object.put("vibrate", config.vibrate);
        object.put("notificationSound", config.notificationSound);
        object.put("hideContent", config.hideContent);
        object.put("ledargb", config.ledARGB);
        object.put("ledonms", config.ledOnMs);
        object.put("ledoffms", config.ledOffMs);
        object.put("titleOnlyShowAppName", config.titleOnlyShowAppName);
        object.put("notificationFolded", config.notificationFolded);
        object.put("notificationColor", config.notificationColor);
        object.put("showBadge", config.showBadge);
        // The whole object overwrites the previous string, so each save replaces every field
        // rather than merging with the old ones.
        MmkvImUtils.getInstance().writeString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, object.toJSONString());
    }
}
