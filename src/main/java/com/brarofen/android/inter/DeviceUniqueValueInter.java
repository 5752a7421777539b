/*
 * Has a single abstract method, so callers may pass a lambda.
 */
package com.brarofen.android.inter;

/**
 * 设备唯一识别值的回调（DeviceUtils.getDeviceUniqueValue）
 */
public interface DeviceUniqueValueInter {
    void getSuccess(String value);
}
