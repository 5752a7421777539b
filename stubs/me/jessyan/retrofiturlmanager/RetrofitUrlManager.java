/*
 * Stand-in for RetrofitUrlManager (outside library, JCenter only): a map of domain names to base
 * URLs, and an OkHttp interceptor that sends a request carrying a "Domain-Name: NAME" header to
 * the base URL registered for NAME (scheme, host, port and the base URL's path before the
 * request's own path); the header itself is dropped. Unknown names are sent unchanged.
 */
package me.jessyan.retrofiturlmanager;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    private static final String TAG = "RetrofitUrlManager";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new HashMap<>();
    private boolean debug;

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    public synchronized void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    public synchronized HttpUrl fetchDomain(String domainName) {
        return domains.get(domainName);
    }

    public Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null) {
            return request;
        }
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = fetchDomain(domainName);
        if (domain == null) {
            return builder.build();
        }
        HttpUrl original = request.url();
        HttpUrl.Builder url = original.newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .encodedPath("/");
        for (String segment : domain.encodedPathSegments()) {
            if (!segment.isEmpty()) {
                url.addEncodedPathSegment(segment);
            }
        }
        for (String segment : original.encodedPathSegments()) {
            url.addEncodedPathSegment(segment);
        }
        HttpUrl newUrl = url.build();
        if (debug) {
            Log.d(TAG, "New Url is { " + newUrl + " } , Old Url is { " + original + " }");
        }
        return builder.url(newUrl).build();
    }
}
