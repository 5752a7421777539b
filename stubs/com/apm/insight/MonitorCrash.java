/*
 * Stand-in for the APMPlus crash SDK's MonitorCrash (an outside crash reporting service that
 * can't be had here): keeps the config and tags; custom errors and crashes are not sent.
 */
package com.apm.insight;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MonitorCrash {
    private final Config config;
    private final Map<String, String> tags = new HashMap<>();
    private boolean started;

    private MonitorCrash(Config config) {
        this.config = config;
    }

    public static MonitorCrash init(Context context, Config config) {
        MonitorCrash crash = new MonitorCrash(config);
        if (config.autoStart) {
            crash.start();
        }
        return crash;
    }

    /**
     * Only sets a flag here, whereas the real SDK's start begins capturing crashes, so no crash is
     * ever caught in this stub.
     */
    public void start() {
        started = true;
    }

    public MonitorCrash addTags(String key, String value) {
        tags.put(key, value);
        return this;
    }

    public void reportCustomErr(String message, String type, Throwable t) {
    }

    public static class Config {
        String appId;
        String token;
        long versionCode;
        String versionName;
        String channel;
        IDynamicParams dynamicParams;
        ExitType exitType;
        boolean apmPlusLog;
        boolean autoStart = true;
        boolean debugMode;

        public interface IDynamicParams {
            String getDid();

            String getUserId();
        }

        public static Builder app(String appId) {
            return new Builder(appId);
        }

        public static class Builder {
            private final Config c = new Config();

            Builder(String appId) {
                c.appId = appId;
            }

            public Builder token(String token) { c.token = token; return this; }
            public Builder versionCode(long versionCode) { c.versionCode = versionCode; return this; }
            public Builder versionName(String versionName) { c.versionName = versionName; return this; }
            public Builder channel(String channel) { c.channel = channel; return this; }
            public Builder dynamicParams(IDynamicParams params) { c.dynamicParams = params; return this; }
            public Builder exitType(ExitType type) { c.exitType = type; return this; }
            public Builder enableApmPlusLog(boolean on) { c.apmPlusLog = on; return this; }
            public Builder autoStart(boolean on) { c.autoStart = on; return this; }
            public Builder debugMode(boolean on) { c.debugMode = on; return this; }

            public Config build() {
                return c;
            }
        }
    }
}
