/*
 * Stand-in for XPopup's NavigationBarObserver: the popups that want to hear when the navigation
 * bar shows or hides. A popup is added while it shows; nothing on the JVM shows or hides the bar.
 */
package com.lxj.xpopup.util.navbar;

import java.util.ArrayList;
import java.util.List;

public final class NavigationBarObserver {
    public interface OnNavigationBarListener {
        void onNavigationBarChange(boolean show);
    }

    private static final NavigationBarObserver INSTANCE = new NavigationBarObserver();
    private final List<OnNavigationBarListener> listeners = new ArrayList<>();

    private NavigationBarObserver() {
    }

    public static NavigationBarObserver getInstance() {
        return INSTANCE;
    }

    public void addOnNavigationBarListener(OnNavigationBarListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnNavigationBarListener(OnNavigationBarListener listener) {
        listeners.remove(listener);
    }

    public void notifyChange(boolean show) {
        for (OnNavigationBarListener listener : new ArrayList<>(listeners)) {
            listener.onNavigationBarChange(show);
        }
    }
}
