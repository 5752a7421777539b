/*
 * In an OkHttp chain, unless the level is NONE, logs the request line, optionally the headers and
 * up to MAX_BODY bytes of the body, then proceeds. It then times the call and logs the status
 * line, URL and time taken, optionally with the response headers and body. The response is
 * returned unchanged, and a failed proceed is logged and rethrown.
 */
package com.brarofen.commonnet.interceptors;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs the requests and answers of the client (tag "OkHttp"): the request and status lines
 * (BASIC), with the headers (HEADERS), with the bodies too (BODY).
 */
public class BaseLoggingInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";
    /**
     * A 64 KiB cap on each logged body, for requests and responses alike.
     */
    private static final long MAX_BODY = 64 * 1024;

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    /**
     * Volatile so that a setLevel from another thread reaches the next call; intercept reads it
     * once, so one exchange is logged at a single level.
     */
    private volatile Level level = Level.NONE;

    public BaseLoggingInterceptor setLevel(Level level) {
        // A null level counts as NONE.
        this.level = level == null ? Level.NONE : level;
        return this;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
        }
        RequestBody requestBody = request.body();
        if (logBody && requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            // Reads the copy as UTF-8 whatever its content type, at most MAX_BODY bytes of it.
            Log.d(TAG, buffer.readUtf8(Math.min(buffer.size(), MAX_BODY)));
        }
        Log.d(TAG, "--> END " + request.method());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            // Rethrown so the caller sees the same failure.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        Log.d(TAG, "<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        ResponseBody body = response.body();
        if (logBody && body != null) {
            // peekBody reads up to MAX_BODY bytes into a copy and leaves the response body unread
            // for the caller.
            Log.d(TAG, response.peekBody(MAX_BODY).string());
        }
        Log.d(TAG, "<-- END HTTP");
        return response;
    }

    private static void logHeaders(Headers headers) {
        // One line per header value, so a repeated header appears once for each value.
        for (int i = 0; i < headers.size(); i++) {
            Log.d(TAG, headers.name(i) + ": " + headers.value(i));
        }
    }
}
