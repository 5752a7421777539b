/*
 * Stand-in for the APM Insight SDK's entry (an outside APM reporting service that can't be had
 * here): keeps the start config and reports nothing.
 */
package com.bytedance.apm.insight;

import android.content.Context;

public class ApmInsight {
    private static final ApmInsight INSTANCE = new ApmInsight();
    private ApmInsightInitConfig config;

    public static ApmInsight getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void start(ApmInsightInitConfig config) {
        this.config = config;
    }

    public ApmInsightInitConfig getConfig() {
        return config;
    }
}
