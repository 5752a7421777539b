/*
 * A builder that only stores a context, a resource package name and two optional push handlers,
 * then in build() hands them to the PushAgent for that context and returns it.
 */
package com.brarofen.umen.push;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;

/**
 * Sets up Umeng push: build(context, packageName), then the handlers, then build() registers the
 * device with the push service.
 */
public class UMPushManager {
    private final Context mContext;
    private final String mPackageName;
    private UmengNotificationClickHandler mClickHandler;
    private UPushRegisterCallback mRegisterCallback;

    private UMPushManager(Context context, String packageName) {
        mContext = context;
        mPackageName = packageName;
    }

    public static UMPushManager build(Context context, String packageName) {
        return new UMPushManager(context, packageName);
    }

    /**
     * Each setter only stores its value and returns this for chaining; nothing reaches PushAgent
     * until build(), so a handler set after build() is not applied.
     */
    public UMPushManager setPushMsgNotificationClickHandler(UmengNotificationClickHandler clickHandler) {
        mClickHandler = clickHandler;
        return this;
    }

    public UMPushManager setPushRegisterCallback(UPushRegisterCallback registerCallback) {
        mRegisterCallback = registerCallback;
        return this;
    }

    public PushAgent build() {
        PushAgent pushAgent = PushAgent.getInstance(mContext);
        pushAgent.setResourcePackageName(mPackageName);
        // With no click handler set, the agent's click handler is not touched.
        if (mClickHandler != null) {
            pushAgent.setNotificationClickHandler(mClickHandler);
        }
        // The register callback is passed as stored, even when none was set.
        pushAgent.register(mRegisterCallback);
        return pushAgent;
    }
}
