/*
 * Stand-in for AppGallery Connect remote config (outside Huawei service SDK, not served): the defaults come from the app's XML
 * resource (<remoteconfig><value key="...">...</value></remoteconfig>) or a map; fetching from
 * the cloud fails, as the service can't be reached, so the merged values are the defaults plus
 * whatever apply() is given.
 */
package com.huawei.agconnect.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import org.xmlpull.v1.XmlPullParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AGConnectConfig {
    private static AGConnectConfig instance;

    private final Map<String, String> defaults = new LinkedHashMap<>();
    private final Map<String, String> applied = new LinkedHashMap<>();
    private final Map<String, String> customAttributes = new HashMap<>();

    public static synchronized AGConnectConfig getInstance() {
        if (instance == null) {
            instance = new AGConnectConfig();
        }
        return instance;
    }

    public synchronized void applyDefault(int resId) {
        AGConnectInstance agc = AGConnectInstance.getInstance();
        if (agc == null) {
            throw new IllegalStateException("AGConnectInstance is not initialized");
        }
        Context context = agc.getContext();
        try (XmlResourceParser xml = context.getResources().getXml(resId)) {
            String key = null;
            StringBuilder text = null;
            for (int ev = xml.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = xml.next()) {
                if (ev == XmlPullParser.START_TAG && "value".equals(xml.getName())) {
                    key = xml.getAttributeValue(null, "key");
                    text = new StringBuilder();
                } else if (ev == XmlPullParser.TEXT && text != null) {
                    text.append(xml.getText());
                } else if (ev == XmlPullParser.END_TAG && "value".equals(xml.getName())) {
                    if (key != null) defaults.put(key, text.toString());
                    key = null;
                    text = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("bad remote config defaults resource " + resId, e);
        }
    }

    public synchronized void applyDefault(Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (e.getValue() != null) defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    public synchronized void setCustomAttributes(Map<String, String> attributes) {
        customAttributes.clear();
        customAttributes.putAll(attributes);
    }

    public synchronized Map<String, String> getCustomAttributes() {
        return new HashMap<>(customAttributes);
    }

    /**
     * intervalSeconds is ignored in this stub, unlike the real fetch, which hands back the values
     * it has cached instead of asking the cloud again when the last fetch lies within that
     * interval.
     */
    public Task<ConfigValues> fetch(long intervalSeconds) {
        TaskCompletionSource<ConfigValues> source = new TaskCompletionSource<>();
        source.setException(new IllegalStateException("remote config service not available"));
        return source.getTask();
    }

    public Task<ConfigValues> fetch() {
        return fetch(12 * 60 * 60);
    }

    public synchronized void apply(ConfigValues values) {
        if (values == null) return;
        for (Map.Entry<String, Object> e : values.getAll().entrySet()) {
            if (e.getValue() != null) applied.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    private synchronized String raw(String key) {
        String v = applied.get(key);
        return v != null ? v : defaults.get(key);
    }

    public String getValueAsString(String key) {
        String v = raw(key);
        return v == null ? "" : v;
    }

    public Boolean getValueAsBoolean(String key) {
        String v = raw(key);
        if (v == null) return false;
        return "true".equalsIgnoreCase(v.trim()) || "1".equals(v.trim());
    }

    public Long getValueAsLong(String key) {
        try {
            return Long.parseLong(raw(key).trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public Double getValueAsDouble(String key) {
        try {
            return Double.parseDouble(raw(key).trim());
        } catch (RuntimeException e) {
            return 0d;
        }
    }

    public byte[] getValueAsByteArray(String key) {
        return getValueAsString(key).getBytes(StandardCharsets.UTF_8);
    }

    public synchronized Map<String, Object> getMergedAll() {
        Map<String, Object> all = new LinkedHashMap<>(defaults);
        all.putAll(applied);
        return all;
    }

    public synchronized void clearAll() {
        applied.clear();
        defaults.clear();
    }
}
