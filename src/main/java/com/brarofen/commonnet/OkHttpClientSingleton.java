package com.brarofen.commonnet;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of the process. Other clients are made from it with newBuilder(), so that
 * they share its connection pool and dispatcher.
 */
public final class OkHttpClientSingleton {

    private OkHttpClientSingleton() {
    }

    public static OkHttpClient getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final OkHttpClient INSTANCE = new OkHttpClient();
    }
}
