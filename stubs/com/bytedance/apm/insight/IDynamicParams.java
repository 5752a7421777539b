/*
 * Stand-in for the APM Insight SDK's dynamic parameters (an outside APM reporting service that
 * can't be had here).
 */
package com.bytedance.apm.insight;

public interface IDynamicParams {
    String getAbSdkVersion();

    String getUserId();

    String getSsid();

    String getDid();

    String getUserUniqueID();
}
