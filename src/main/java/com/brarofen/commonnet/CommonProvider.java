/*
 * Builds and caches one OkHttpClient. It starts from OkHttpClientSingleton's instance via
 * newBuilder and adds 10-second timeouts, CommonInterceptor instances, optional body logging and
 * no cache. RetrofitUrlManager then wraps the builder before an optional caller hook runs. The
 * first call fixes the result: later calls return the cached client and ignore their arguments
 * until resetOkHttpClient clears it.
 */
package com.brarofen.commonnet;

import com.brarofen.commonnet.interceptors.BaseLoggingInterceptor;
import com.brarofen.commonnet.interceptors.CommonInterceptor;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class CommonProvider {
    /**
     * In seconds; applied to connect, write and read alike.
     */
    private static final long DEFAULT_TIMEOUT = 10L;

    private static OkHttpClient okHttpClient;

    public interface OkHttpConfiguration {
        void configOkHttp(OkHttpClient.Builder builder);
    }

    public static OkHttpClient getCommonOkHttpClient(OkHttpConfiguration configuration,
                                                     boolean isLogEnable) {
        // A CommonInterceptor goes in as the network interceptor here, and another is added as an
        // application interceptor, so requests pass through that class on both layers.
        return getOkHttpClient(new CommonInterceptor(), configuration, isLogEnable);
    }

    private static OkHttpClient getOkHttpClient(Interceptor interceptor,
                                                OkHttpConfiguration configuration, boolean isLogEnable) {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = OkHttpClientSingleton.getInstance()
                    .newBuilder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .addNetworkInterceptor(interceptor)
                    .addInterceptor(new CommonInterceptor());

            if (isLogEnable) {
                BaseLoggingInterceptor loggingInterceptor = new BaseLoggingInterceptor();
                loggingInterceptor.setLevel(BaseLoggingInterceptor.Level.BODY);
                builder.addNetworkInterceptor(loggingInterceptor);
            }
            // No HTTP response cache
            builder.cache(null);

            // The hook receives the builder after URL-manager wrapping, so it can still override
            // any setting made above before build.
            OkHttpClient.Builder baseBuilder = RetrofitUrlManager.getInstance().with(builder);
            if (configuration != null) {
                configuration.configOkHttp(baseBuilder);
            }
            okHttpClient = baseBuilder.build();
        }
        return okHttpClient;
    }

    public static void resetOkHttpClient() {
        // The next getCommonOkHttpClient call rebuilds using its own arguments; clients already
        // returned keep working.
        okHttpClient = null;
    }
}
