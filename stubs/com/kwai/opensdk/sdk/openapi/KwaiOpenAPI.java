/*
 * Stand-in for the Kwai open SDK's API (an outside share service that can't be had here): a sent
 * request can't be handed to the Kwai app, so the listener hears a failed response (code -1005,
 * app not available).
 */
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.utils.KwaiPlatformUtil;

import java.util.UUID;

public class KwaiOpenAPI implements IKwaiOpenAPI {
    private final String sessionId = UUID.randomUUID().toString();
    private OpenSdkConfig config;
    private IKwaiAPIEventListener listener;

    public KwaiOpenAPI(Context context) {
    }

    @Override
    public void setOpenSdkConfig(OpenSdkConfig config) {
        this.config = config;
    }

    @Override
    public String getOpenAPISessionId() {
        return sessionId;
    }

    @Override
    public boolean sendReq(final BaseReq req, Activity activity) {
        // Here no request ever reaches a Kwai app. The call returns false and only posts a failed
        // response to the listener on the main thread, whereas the Kwai SDK hands the request to
        // the Kwai app.
        new Handler(Looper.getMainLooper()).post(() -> {
            IKwaiAPIEventListener l = listener;
            if (l != null) {
                BaseResp resp = new BaseResp(req.getCommand());
                resp.errorCode = -1005;
                resp.errorMsg = "Kwai app not available";
                resp.transaction = req.transaction;
                l.onRespResult(resp);
            }
        });
        return false;
    }

    @Override
    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeKwaiAPIEventListerer() {
        this.listener = null;
    }

    @Override
    public boolean isAppSupportUri(Context context, BaseReq req) {
        try {
            context.getPackageManager().getPackageInfo(KwaiPlatformUtil.getPackageNameByReq(context, req), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
