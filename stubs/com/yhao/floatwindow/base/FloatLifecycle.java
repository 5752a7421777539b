/*
 * Stand-in for the FloatWindow fork's FloatLifecycle: the listeners (one per key) told when the
 * screen turns between portrait and landscape, heard through the application's configuration.
 */
package com.yhao.floatwindow.base;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import com.yhao.floatwindow.test.ChangeScreenInter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FloatLifecycle {
    private static final Map<Integer, ChangeScreenInter> LISTENERS = new LinkedHashMap<>();
    private static boolean registered;
    private static int orientation = Configuration.ORIENTATION_UNDEFINED;

    private FloatLifecycle() {
    }

    public static synchronized void setChangeListener(int key, ChangeScreenInter listener) {
        LISTENERS.put(key, listener);
    }

    /**
     * Starts listening to the application's configuration (FloatWindow.with calls it).
     */
    public static synchronized void register(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        Context app = context.getApplicationContext();
        orientation = app.getResources().getConfiguration().orientation;
        app.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (newConfig.orientation == orientation) {
                    return;
                }
                orientation = newConfig.orientation;
                ArrayList<ChangeScreenInter> listeners;
                synchronized (FloatLifecycle.class) {
                    listeners = new ArrayList<>(LISTENERS.values());
                }
                for (ChangeScreenInter listener : listeners) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        listener.changeHengPing();
                    } else {
                        listener.changeShuPing();
                    }
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }
}
