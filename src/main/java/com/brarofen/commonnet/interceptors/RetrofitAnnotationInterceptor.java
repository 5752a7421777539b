package com.brarofen.commonnet.interceptors;

import com.brarofen.commonnet.OkHttpClientSingleton;

import java.lang.reflect.Method;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Invocation;

/**
 * The call factory of the common Retrofit. It decides how each call goes:
 * <ul>
 * <li>{@link Timeout} on the method sets that call's timeouts;</li>
 * <li>{@link CookieJar} on the method sends the call through the client that the
 * {@link ConfigurationOkHttp} configured.</li>
 * </ul>
 * Where it goes (the "Domain-Name" header) is RetrofitUrlManager's interceptor's part, which the
 * client holds.
 */
public class RetrofitAnnotationInterceptor implements Call.Factory {

    /**
     * Configures the client of the {@link CookieJar} calls (for instance its cookie jar).
     */
    public interface ConfigurationOkHttp {
        void configOkHttp(OkHttpClient.Builder builder);
    }

    private final OkHttpClient okHttpClient;
    private final ConfigurationOkHttp configurationOkHttp;
    private volatile OkHttpClient cookieClient;

    public RetrofitAnnotationInterceptor(OkHttpClient okHttpClient, ConfigurationOkHttp configurationOkHttp) {
        this.okHttpClient = okHttpClient != null ? okHttpClient
                : RetrofitUrlManager.getInstance().with(OkHttpClientSingleton.getInstance().newBuilder()).build();
        this.configurationOkHttp = configurationOkHttp;
    }

    @Override
    public Call newCall(Request request) {
        OkHttpClient client = okHttpClient;
        Invocation invocation = request.tag(Invocation.class);
        if (invocation != null) {
            Method method = invocation.method();
            if (method.isAnnotationPresent(CookieJar.class)) {
                client = getCookieClient();
            }
            Timeout timeout = method.getAnnotation(Timeout.class);
            if (timeout != null) {
                client = client.newBuilder()
                        .connectTimeout(timeout.value(), timeout.unit())
                        .readTimeout(timeout.value(), timeout.unit())
                        .writeTimeout(timeout.value(), timeout.unit())
                        .build();
            }
        }
        return client.newCall(request);
    }

    private OkHttpClient getCookieClient() {
        if (configurationOkHttp == null) {
            return okHttpClient;
        }
        if (cookieClient == null) {
            synchronized (this) {
                if (cookieClient == null) {
                    OkHttpClient.Builder builder = okHttpClient.newBuilder();
                    configurationOkHttp.configOkHttp(builder);
                    cookieClient = builder.build();
                }
            }
        }
        return cookieClient;
    }
}
