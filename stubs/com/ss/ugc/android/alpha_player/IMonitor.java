/*
 * Stand-in for ByteDance AlphaPlayer's IMonitor (ByteDance alpha-video player, not served here):
 * told how each play went (state false on an error, with the decoder's codes and text).
 */
package com.ss.ugc.android.alpha_player;

public interface IMonitor {
    void monitor(boolean state, String playType, int what, int extra, String errorInfo);
}
