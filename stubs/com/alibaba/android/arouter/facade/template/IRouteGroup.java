/*
 * Stand-in for ARouter's IRouteGroup: a group of routes that puts its path -> RouteMeta entries
 * into the router's table (ARouter.addRouteGroup, LogisticsCenter.addRouteGroupDynamic).
 */
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
