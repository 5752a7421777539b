package com.brarofen.commonnet.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The interceptor that CommonProvider puts on the common client, as an application and as a
 * network interceptor. The app's own headers come from the interceptors that the app adds through
 * CommonProvider.OkHttpConfiguration, so this one passes each request on as it is.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
