/*
 * Mutable latitude and longitude, both 0.0 until set, implementing the TwLocation interface of the
 * group package.
 */
package com.brarofen.common.bean;

/**
 * 定位结果（config 存储的 "location"，JSON），纬度与经度
 */
public class TwLocation implements com.brarofen.group.bean.TwLocation {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
