/*
 * Stand-in for OkGo (outside HTTP library, JCenter only): holds the OkHttpClient (served) that
 * requests and downloads go through, and makes GET requests.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

public final class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient okHttpClient;
    private Application context;
    private CacheMode cacheMode;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static OkGo getInstance(OkHttpClient client) {
        INSTANCE.okHttpClient = client;
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    /**
     * The mode is only stored in this stub. No request reads it, so nothing is cached, whereas
     * OkGo applies the mode to each request.
     */
    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public Application getContext() {
        return context;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
