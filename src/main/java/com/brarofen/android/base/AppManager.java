/*
 * A single registry of activities, kept as a list in the order they were added plus the one
 * currently in front. List reads and kills are synchronized on the instance. The kill methods
 * remove matching entries through the iterator and then finish them.
 */
package com.brarofen.android.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 应用内 Activity 栈：ActivityLifecycle 在创建时入栈、销毁时出栈，并记录当前可见（已 resume）的 Activity
 */
public class AppManager {
    /**
     * Volatile so that double-checked locking in getAppManager never hands another thread a
     * half-built instance.
     */
    private static volatile AppManager sAppManager;

    private final List<Activity> mActivityList = new ArrayList<>();
    /**
     * Read and written without the lock, unlike the list.
     */
    private Activity mCurrentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        // The first check avoids locking once the instance exists. The second check inside the
        // lock stops two threads from each creating one.
        if (sAppManager == null) {
            synchronized (AppManager.class) {
                if (sAppManager == null) {
                    sAppManager = new AppManager();
                }
            }
        }
        return sAppManager;
    }

    /**
     * 当前在前台的 Activity，没有时为 null
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    /**
     * 当前在前台的 Activity 的类名，没有时为 null
     */
    public String getCurrentActivityName() {
        return mCurrentActivity == null ? null : mCurrentActivity.getClass().getName();
    }

    /**
     * 最后入栈的 Activity，栈空时为 null
     */
    public synchronized Activity getTopActivity() {
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    /**
     * 栈中 Activity 的副本，最早入栈的在前
     */
    public synchronized List<Activity> getActivityList() {
        // Returning a copy lets callers iterate while activities are added or removed elsewhere.
        return new ArrayList<>(mActivityList);
    }

    public synchronized void addActivity(Activity activity) {
        // Null and repeated adds are ignored, so an activity keeps its first position in the list.
        if (activity != null && !mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        // Removing the front activity also clears it, so getCurrentActivity never returns a
        // removed activity.
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    /**
     * 栈中是否有该类的 Activity
     */
    public synchronized boolean activityClassIsLive(Class<?> activityClass) {
        return findActivity(activityClass) != null;
    }

    /**
     * 栈中该类最早入栈的 Activity，没有时为 null
     */
    public synchronized Activity findActivity(Class<?> activityClass) {
        for (Activity activity : mActivityList) {
            // Exact class equality, so a subclass instance does not match here, unlike in
            // killSubClassActivity.
            if (activity.getClass().equals(activityClass)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 结束栈中该类的所有 Activity
     */
    public synchronized void killActivity(Class<?> activityClass) {
        Iterator<Activity> iterator = mActivityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(activityClass)) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing from the list inside this loop would cause.
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中该类及其子类的所有 Activity
     */
    public synchronized void killSubClassActivity(Class<?> baseClass) {
        Iterator<Activity> iterator = mActivityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // isInstance matches the class itself and all of its subclasses.
            if (baseClass.isInstance(activity)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中除所列类之外的所有 Activity；不传类时全部结束
     */
    public synchronized void killAll(Class<?>... excludeClasses) {
        // Excludes also compare exact classes. With no arguments the list is empty, so every
        // activity is finished.
        List<Class<?>> excludes = Arrays.asList(excludeClasses);
        Iterator<Activity> iterator = mActivityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (excludes.contains(activity.getClass())) {
                continue;
            }
            iterator.remove();
            activity.finish();
        }
    }

    /**
     * 退出应用：结束所有 Activity 并清空记录
     */
    public synchronized void release() {
        // Calling with no excludes finishes every activity before the front one is cleared.
        killAll();
        mCurrentActivity = null;
    }
}
