package com.brarofen.commonnet.interceptors;

import com.brarofen.commonnet.DomainManager;
import com.brarofen.commonnet.OkHttpClientSingleton;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Invocation;

/**
 * The call factory of the common Retrofit. It decides where and how each call goes:
 * <ul>
 * <li>a "Domain-Name: KEY" header (from {@code @Headers} on the service method) is replaced by the
 * base URL that DomainManager holds for KEY: scheme, host and port come from it, and its path goes
 * before the method's path;</li>
 * <li>{@link Timeout} on the method sets that call's timeouts;</li>
 * <li>{@link CookieJar} on the method sends the call through the client that the
 * {@link ConfigurationOkHttp} configured.</li>
 * </ul>
 */
public class RetrofitAnnotationInterceptor implements Call.Factory {

    public static final String DOMAIN_NAME = "Domain-Name";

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
        this.okHttpClient = okHttpClient != null ? okHttpClient : OkHttpClientSingleton.getInstance();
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
        return client.newCall(toDomain(request));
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

    /**
     * The request sent to the base URL of its Domain-Name header; a request without one is left
     * as it is.
     */
    static Request toDomain(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null || domainName.trim().isEmpty()) {
            return request;
        }
        HttpUrl domainUrl = HttpUrl.parse(DomainManager.fetchDomainUrl(domainName.trim()));
        if (domainUrl == null) {
            throw new IllegalArgumentException("Domain-Name " + domainName + " has no valid base URL");
        }
        return request.newBuilder()
                .removeHeader(DOMAIN_NAME)
                .url(joinUrl(domainUrl, request.url()))
                .build();
    }

    static HttpUrl joinUrl(HttpUrl domainUrl, HttpUrl url) {
        List<String> segments = new ArrayList<>();
        for (String segment : domainUrl.encodedPathSegments()) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        segments.addAll(url.encodedPathSegments());
        StringBuilder path = new StringBuilder();
        for (String segment : segments) {
            path.append('/').append(segment);
        }
        return url.newBuilder()
                .scheme(domainUrl.scheme())
                .host(domainUrl.host())
                .port(domainUrl.port())
                .encodedPath(path.length() == 0 ? "/" : path.toString())
                .build();
    }
}
