/*
 * Glide URL whose cache key maps ucavatar1, ucavatar2 or ucavatar3 hosts to ucavatar, so one
 * avatar shares one cache entry; e.g. ucavatar2.avatar-cdn.example/a.png keys as
 * ucavatar.avatar-cdn.example/a.png.
 */
package com.brarofen.android.uitl.bitmap;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * 头像 cacheKey 将 ucavatar1~3 域名统一为 ucavatar 域名，使同一头像共用缓存。
 */
public class NormAvatarGlideUrl extends GlideUrl {
    private final String cacheKey;

    public NormAvatarGlideUrl(String url) {
        super(url);
        this.cacheKey = normalizeCacheKey(url);
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }

    private String normalizeCacheKey(String url) {
        if (url == null) return "";

        return url.replaceFirst("ucavatar[1-3]?\\.avatar-cdn\\.example", "ucavatar.avatar-cdn.example");
    }
}
