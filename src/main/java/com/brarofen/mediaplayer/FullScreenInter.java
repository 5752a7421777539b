package com.brarofen.mediaplayer;

/**
 * Told when a player's controller enters or leaves full screen.
 */
public interface FullScreenInter {
    void fullScreen();

    void closeFullScreen();
}
