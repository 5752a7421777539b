/*
 * Stand-in for ARouter's RouteMeta: one route of the table (type, destination class, path, group).
 */
package com.alibaba.android.arouter.facade.model;

import com.alibaba.android.arouter.facade.enums.RouteType;

public class RouteMeta {
    private RouteType type;
    private Class<?> destination;
    private String path;
    private String group;
    private int priority = -1;
    private int extra;

    public RouteMeta() {
    }

    public static RouteMeta build(RouteType type, Class<?> destination, String path, String group,
                                  int priority, int extra) {
        RouteMeta meta = new RouteMeta();
        meta.type = type;
        meta.destination = destination;
        meta.path = path;
        meta.group = group;
        meta.priority = priority;
        meta.extra = extra;
        return meta;
    }

    public RouteType getType() {
        return type;
    }

    public RouteMeta setType(RouteType type) {
        this.type = type;
        return this;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public RouteMeta setDestination(Class<?> destination) {
        this.destination = destination;
        return this;
    }

    public String getPath() {
        return path;
    }

    public RouteMeta setPath(String path) {
        this.path = path;
        return this;
    }

    public String getGroup() {
        return group;
    }

    public RouteMeta setGroup(String group) {
        this.group = group;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public int getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "RouteMeta{type=" + type + ", destination=" + destination + ", path='" + path
                + "', group='" + group + "'}";
    }
}
