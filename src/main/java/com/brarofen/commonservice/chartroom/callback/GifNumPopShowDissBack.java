package com.brarofen.commonservice.chartroom.callback;

/**
 * The gift panel's number keyboard opened or closed, so that the host can hide and show its own
 * bottom bar. A host may listen under onShow / onDiss instead.
 */
public interface GifNumPopShowDissBack {
    default void onGifNumPopShow() {
        onShow();
    }

    default void onGifNumPopDismiss() {
        onDiss();
    }

    default void onShow() {
    }

    default void onDiss() {
    }
}
