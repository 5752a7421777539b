package com.brarofen.aliplayer.type.liveing.inter;

/**
 * The refresh icon of a live player's controls was tapped (reload the live stream).
 */
public interface ClickUpdateLiveInter {
    void clickUpdateLive();
}
