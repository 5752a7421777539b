/*
 * Stand-in for AppGallery Connect remote config's fetched values (outside Huawei service SDK, not served).
 */
package com.huawei.agconnect.remoteconfig;

import java.util.Map;

public interface ConfigValues {
    boolean containKey(String key);

    String getValueAsString(String key);

    Map<String, Object> getAll();
}
