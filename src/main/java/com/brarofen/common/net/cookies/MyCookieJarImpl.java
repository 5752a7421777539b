/*
 * Serves as an OkHttp CookieJar with two copies of the cookies. One is a static in-memory list
 * that every instance shares, locked on itself and sent back on later requests by domain and path.
 * The other is a flat name=value string in info storage that other code reads. saveFromResponse
 * updates the list under the lock and then merges the same response cookies into the stored string
 * outside it. clearCookies empties only the list, so the stored string stays until someone else
 * clears it.
 */
package com.brarofen.common.net.cookies;

import android.text.TextUtils;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 登录相关接口（@CookieJar）用的 Cookie：请求之间在内存里带上服务端设的 Cookie，
 * 同时把它们合进 info 存储的 INFOKEY_COOKIE（"name=value; name2=value2"），其它请求与 WebView 从那里取
 */
public class MyCookieJarImpl implements CookieJar {

    /**
     * Static, so every jar instance sees the same cookies; each access locks this list.
     */
    private static final List<Cookie> cookies = new ArrayList<>();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> responseCookies) {
        if (responseCookies == null || responseCookies.isEmpty()) {
            return;
        }
        synchronized (cookies) {
            for (Cookie cookie : responseCookies) {
                Iterator<Cookie> it = cookies.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    // A cookie with the same name, domain and path replaces the old one, as in a
                    // browser; cookies that differ only in path are kept side by side.
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                // A cookie already expired is not added, so the server can delete one by resending
                // it with a past expiry. OkHttp gives session cookies a far-future expiresAt, so
                // those are kept.
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            }
        }
        // Gets the full response list, expired cookies included, because the store uses them to
        // remove names.
        saveToStore(responseCookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (cookies) {
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                // Expired cookies are pruned lazily here while iterating. Cookie.matches applies
                // OkHttp's domain, path and secure rules, so a request to another host gets none
                // of them.
                if (cookie.expiresAt() <= now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    /**
     * 清掉内存里的 Cookie（存储里的由调用方清）
     */
    public static void clearCookies() {
        synchronized (cookies) {
            cookies.clear();
        }
    }

    /**
     * 按名字把新 Cookie 合进存储的 Cookie 串，已过期的从串里去掉
     */
    private static void saveToStore(List<Cookie> responseCookies) {
        // A LinkedHashMap keeps the stored order: existing names keep their position with a new
        // value, and new names go at the end.
        Map<String, String> pairs = new LinkedHashMap<>();
        String stored = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
        if (!TextUtils.isEmpty(stored)) {
            for (String part : stored.split(";")) {
                int eq = part.indexOf('=');
                // The string is split at the first '=', so a value may itself contain '='. Parts
                // with no name, such as "=x" or a blank segment, are dropped.
                if (eq > 0) {
                    pairs.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
        long now = System.currentTimeMillis();
        for (Cookie cookie : responseCookies) {
            if (cookie.expiresAt() <= now) {
                // The store is keyed by name only, so domain and path are lost. Example: stored
                // "a=1; b=2", then a response with b=3, c=4 and an expired a gives "b=3; c=4".
                pairs.remove(cookie.name());
            } else {
                pairs.put(cookie.name(), cookie.value());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : pairs.entrySet()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // When every name is removed this writes an empty string rather than deleting the key.
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, sb.toString());
    }
}
