package com.brarofen.aliplayer.type.inter;

/**
 * Told when a player view enters or leaves full screen.
 */
public interface ScreenSwitchInter {
    void fullScreen();

    void closeFullScreen();
}
