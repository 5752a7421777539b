package com.brarofen.aliplayer.demo.listener;

/**
 * A single tap on the player's screen.
 */
public interface OnScreenSingleTagListener {
    void onScreenSingleTag();
}
