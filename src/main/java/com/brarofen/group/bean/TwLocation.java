package com.brarofen.group.bean;

/**
 * A known position of the user. The last position the app stored is
 * {@link com.brarofen.common.bean.TwLocation}, which implements this.
 */
public interface TwLocation {
    double getLatitude();

    double getLongitude();
}
