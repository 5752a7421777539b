/*
 * Stand-in for the Shumei anti-fraud SDK (outside device-fingerprint service, can't be had here):
 * keeps the options; no server id is ever given, so the device id stays empty and a registered
 * callback hears an error once create() runs.
 */
package com.ishumei.smantifraud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class SmAntiFraud {
    public static final int SM_ERROR_NETWORK = -1;

    public interface IServerSmidCallback {
        void onSuccess(String smid);

        void onError(int code);
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private Set<String> notCollect;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getOrganization() {
            return organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }
    }

    private static IServerSmidCallback callback;
    private static SmOption option;

    public static void registerServerIdCallback(IServerSmidCallback cb) {
        callback = cb;
    }

    public static boolean create(Context context, SmOption smOption) {
        option = smOption;
        final IServerSmidCallback cb = callback;
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(() -> cb.onError(SM_ERROR_NETWORK));
        }
        return true;
    }

    public static String getDeviceId() {
        return "";
    }
}
