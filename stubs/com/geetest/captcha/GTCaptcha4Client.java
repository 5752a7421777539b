/*
 * Stand-in for the Geetest captcha SDK's client (outside captcha service, can't be had here):
 * keeps the listeners; a verification reports failure to the failure listeners, as the captcha
 * service can't be reached, and never passes.
 */
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The context passed to getClient is ignored, and no captcha page is loaded, so success listeners
 * are kept but never called. The SDK shows its captcha in a dialog.
 */
public class GTCaptcha4Client {

    public interface OnSuccessListener {
        void onSuccess(boolean isSuccess, String result);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private final List<OnSuccessListener> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private String captchaId;
    private GTCaptcha4Config config;

    private GTCaptcha4Client() {
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client init(String captchaId) {
        return init(captchaId, null);
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        this.config = config;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        if (listener != null) successListeners.add(listener);
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        if (listener != null) failureListeners.add(listener);
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        final List<OnFailureListener> listeners = new ArrayList<>(failureListeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            String error = "{\"code\":\"-14460\",\"msg\":\"captcha service not available\",\"desc\":{\"captcha_id\":\""
                    + captchaId + "\"}}";
            for (OnFailureListener l : listeners) {
                l.onFailure(error);
            }
        });
        return this;
    }

    /**
     * This does nothing in the stub, since no captcha is ever shown. In the SDK it closes an open
     * captcha.
     */
    public void cancel() {
    }

    public void destroy() {
        successListeners.clear();
        failureListeners.clear();
    }
}
