/*
 * Stand-in for OkGo's CacheMode (outside HTTP library, JCenter only): how requests use the cache.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    FIRST_CACHE_THEN_REQUEST
}
