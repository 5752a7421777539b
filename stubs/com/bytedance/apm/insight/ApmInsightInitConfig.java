/*
 * Stand-in for the APM Insight SDK's start config (an outside APM reporting service that can't be
 * had here): keeps the app id, token, channel, switches and dynamic parameters the app sets.
 */
package com.bytedance.apm.insight;

import java.util.HashMap;
import java.util.Map;

public class ApmInsightInitConfig {
    private final String aid;
    private final String token;
    private final String channel;
    private final Map<String, Boolean> switches;
    private final IDynamicParams dynamicParams;

    private ApmInsightInitConfig(Builder b) {
        aid = b.aid;
        token = b.token;
        channel = b.channel;
        switches = new HashMap<>(b.switches);
        dynamicParams = b.dynamicParams;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isEnabled(String name) {
        Boolean on = switches.get(name);
        return on != null && on;
    }

    public IDynamicParams getDynamicParams() {
        return dynamicParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String aid;
        private String token;
        private String channel;
        private final Map<String, Boolean> switches = new HashMap<>();
        private IDynamicParams dynamicParams;

        private Builder set(String name, boolean on) {
            switches.put(name, on);
            return this;
        }

        public Builder aid(String aid) { this.aid = aid; return this; }
        public Builder token(String token) { this.token = token; return this; }
        public Builder channel(String channel) { this.channel = channel; return this; }
        public Builder blockDetect(boolean on) { return set("blockDetect", on); }
        public Builder seriousBlockDetect(boolean on) { return set("seriousBlockDetect", on); }
        public Builder fpsMonitor(boolean on) { return set("fpsMonitor", on); }
        public Builder enableHybridMonitor(boolean on) { return set("hybridMonitor", on); }
        public Builder memoryMonitor(boolean on) { return set("memoryMonitor", on); }
        public Builder batteryMonitor(boolean on) { return set("batteryMonitor", on); }
        public Builder cpuMonitor(boolean on) { return set("cpuMonitor", on); }
        public Builder diskMonitor(boolean on) { return set("diskMonitor", on); }
        public Builder trafficMonitor(boolean on) { return set("trafficMonitor", on); }
        public Builder operateMonitor(boolean on) { return set("operateMonitor", on); }
        public Builder startMonitor(boolean on) { return set("startMonitor", on); }
        public Builder pageMonitor(boolean on) { return set("pageMonitor", on); }
        public Builder netMonitor(boolean on) { return set("netMonitor", on); }
        public Builder debugMode(boolean on) { return set("debugMode", on); }
        public Builder enableLogRecovery(boolean on) { return set("logRecovery", on); }
        public Builder enableAPMPlusLocalLog(boolean on) { return set("localLog", on); }

        public Builder setDynamicParams(IDynamicParams params) {
            this.dynamicParams = params;
            return this;
        }

        public ApmInsightInitConfig build() {
            return new ApmInsightInitConfig(this);
        }
    }
}
