/*
 * Stand-in for ARouter's LogisticsCenter: the route table (path -> RouteMeta), filled at start by
 * the app's route groups, and the one instance of each provider class.
 */
package com.alibaba.android.arouter.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LogisticsCenter {
    private static final Map<String, RouteMeta> routes = new LinkedHashMap<>();
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();

    /**
     * Adds the group's routes to the table; a route's group is the one it names, else groupName.
     */
    public static synchronized void addRouteGroupDynamic(String groupName, IRouteGroup group) {
        Map<String, RouteMeta> atlas = new LinkedHashMap<>();
        group.loadInto(atlas);
        for (Map.Entry<String, RouteMeta> entry : atlas.entrySet()) {
            RouteMeta meta = entry.getValue();
            if (meta.getPath() == null) {
                meta.setPath(entry.getKey());
            }
            if (meta.getGroup() == null) {
                meta.setGroup(groupName);
            }
            routes.put(entry.getKey(), meta);
        }
    }

    /**
     * Fills the postcard from the table. Returns false when no route has its path.
     */
    public static synchronized boolean completion(Postcard postcard, Context context) {
        RouteMeta meta = routes.get(postcard.getPath());
        if (meta == null) {
            return false;
        }
        postcard.setDestination(meta.getDestination());
        postcard.setType(meta.getType());
        if (meta.getType() == RouteType.PROVIDER) {
            postcard.setProvider(provider(meta.getDestination(), context));
        }
        return true;
    }

    /**
     * The registered provider route whose class is, or implements, the given type; null if none.
     */
    public static synchronized String providerPath(Class<?> service) {
        for (RouteMeta meta : routes.values()) {
            if (meta.getType() == RouteType.PROVIDER && service.isAssignableFrom(meta.getDestination())) {
                return meta.getPath();
            }
        }
        return null;
    }

    private static IProvider provider(Class<?> destination, Context context) {
        IProvider instance = providers.get(destination);
        if (instance == null) {
            try {
                instance = (IProvider) destination.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ARouter: cannot create provider " + destination.getName(), e);
            }
            instance.init(context);
            providers.put(destination, instance);
        }
        return instance;
    }
}
