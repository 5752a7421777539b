/*
 * Stand-in for ARouter's RouteType: what a route leads to (a screen, a service, a fragment).
 */
package com.alibaba.android.arouter.facade.enums;

public enum RouteType {
    ACTIVITY,
    PROVIDER,
    FRAGMENT
}
