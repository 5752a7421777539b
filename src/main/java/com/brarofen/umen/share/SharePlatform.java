package com.brarofen.umen.share;

/**
 * Share targets. ShareManager maps them by ordinal, so the order is fixed: QQ, WeChat, Sina,
 * WeChat moments.
 */
public enum SharePlatform {
    QQ,
    WE_CHAT,
    SINA,
    WE_CHAT_CIRCLE
}
