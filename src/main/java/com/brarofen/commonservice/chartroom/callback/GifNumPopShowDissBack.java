package com.brarofen.commonservice.chartroom.callback;

/**
 * The gift panel's number keyboard opened or closed, so that the host can hide and show its own
 * bottom bar.
 */
public interface GifNumPopShowDissBack {
    void onGifNumPopShow();

    void onGifNumPopDismiss();
}
