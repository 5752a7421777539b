/*
 * Stand-in for the Unity bridge between the app and the Unity engine's screen (Unity engine export,
 * not served, native engine): the screen and the app run in one process here, so the bridge keeps
 * the listeners of both sides and hands messages over directly. Messages for the engine itself
 * (main2Unity) go to the open Unity screen, which has no engine to run them.
 */
package com.unity3d.player.bridge;

import android.os.RemoteException;
import android.util.Log;

import com.unity3d.player.IAIDLCallBack;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UnityBridgeHelper {

    private static final String TAG = "UnityBridgeHelper";
    private static final Map<Integer, UnityDataListener> mainListeners = new LinkedHashMap<>();
    private static final Map<Integer, UnityDataListener> unityListeners = new LinkedHashMap<>();
    private static WeakReference<UnityPlayerActivity> unityActivity = new WeakReference<>(null);
    private static IAIDLCallBack unityCallback;

    private UnityBridgeHelper() {
    }

    /** Called by the Unity screen when it opens and closes. */
    public static synchronized void attach(UnityPlayerActivity activity, IAIDLCallBack callback) {
        unityActivity = new WeakReference<>(activity);
        unityCallback = callback;
    }

    public static synchronized void detach(UnityPlayerActivity activity) {
        if (unityActivity.get() == activity) {
            unityActivity = new WeakReference<>(null);
            unityCallback = null;
        }
    }

    public static synchronized void addMainListener(int id, UnityDataListener listener) {
        mainListeners.put(id, listener);
    }

    public static synchronized void removeMainListener(int id) {
        mainListeners.remove(id);
    }

    public static synchronized void addUnityListener(int id, UnityDataListener listener) {
        unityListeners.put(id, listener);
    }

    public static synchronized void removeUnityListener(int id) {
        unityListeners.remove(id);
    }

    /** Unity side to app side: every main listener hears the message. */
    public static void unity2Main(int type, String json) {
        List<UnityDataListener> listeners;
        synchronized (UnityBridgeHelper.class) {
            listeners = new ArrayList<>(mainListeners.values());
        }
        for (UnityDataListener listener : listeners) {
            if (listener != null) {
                listener.onUnityData(type, json);
            }
        }
    }

    /** Engine to Unity screen: every listener on the Unity side hears the message. */
    public static void engine2Unity(int type, String json) {
        List<UnityDataListener> listeners;
        synchronized (UnityBridgeHelper.class) {
            listeners = new ArrayList<>(unityListeners.values());
        }
        for (UnityDataListener listener : listeners) {
            if (listener != null) {
                listener.onUnityData(type, json);
            }
        }
    }

    /** App side to the engine, through the open Unity screen; dropped when none is open. */
    public static void main2Unity(String json) {
        IAIDLCallBack callback;
        synchronized (UnityBridgeHelper.class) {
            callback = unityCallback;
        }
        if (callback == null) {
            Log.w(TAG, "main2Unity: no Unity screen open");
            return;
        }
        try {
            callback.main2Unity(json);
        } catch (RemoteException e) {
            Log.w(TAG, "main2Unity failed", e);
        }
    }

    public static void callUnityActivity(int methodType, String action) {
        callUnityActivity(methodType, action, null);
    }

    public static void callUnityActivity(int methodType, String action, String paramsJson) {
        UnityPlayerActivity activity = unityActivity.get();
        if (activity == null) {
            Log.w(TAG, "callUnityActivity: no Unity screen open");
            return;
        }
        activity.main2UnityActivityCallback(methodType, action, paramsJson);
    }

    public static String getAppManagerCurrentActivityName() {
        IAIDLCallBack callback;
        synchronized (UnityBridgeHelper.class) {
            callback = unityCallback;
        }
        if (callback == null) {
            return null;
        }
        try {
            return callback.getAppManagerCurrentActivityName();
        } catch (RemoteException e) {
            return null;
        }
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
