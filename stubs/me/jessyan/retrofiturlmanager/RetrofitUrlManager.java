/*
 * Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager, outside library, on JCenter
 * only). It keeps the domain map only: putDomain registers the base URL of a domain name and
 * fetchDomain reads it back. The swap of a request's "Domain-Name" header for that base URL is
 * done by commonnet's RetrofitAnnotationInterceptor, so with() adds nothing to the builder.
 */
package me.jessyan.retrofiturlmanager;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class RetrofitUrlManager {
    private static final String TAG = "RetrofitUrlManager";

    private final Map<String, HttpUrl> mDomainNameHub = new ConcurrentHashMap<>();
    private volatile boolean debug = false;

    private RetrofitUrlManager() {
    }

    private static class RetrofitUrlManagerHolder {
        private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    }

    public static RetrofitUrlManager getInstance() {
        return RetrofitUrlManagerHolder.INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        if (builder == null) {
            throw new NullPointerException("builder cannot be null");
        }
        return builder;
    }

    public void putDomain(String domainName, String domainUrl) {
        if (domainName == null) {
            throw new NullPointerException("domainName cannot be null");
        }
        if (domainUrl == null) {
            throw new NullPointerException("domainUrl cannot be null");
        }
        HttpUrl url = HttpUrl.parse(domainUrl);
        if (url == null) {
            throw new IllegalArgumentException("You've configured an invalid url: " + domainUrl);
        }
        mDomainNameHub.put(domainName, url);
        if (debug) {
            Log.d(TAG, "putDomain " + domainName + " -> " + url);
        }
    }

    /**
     * The base URL registered for domainName, or null when none is.
     */
    public HttpUrl fetchDomain(String domainName) {
        if (domainName == null) {
            throw new NullPointerException("domainName cannot be null");
        }
        return mDomainNameHub.get(domainName);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
