package com.brarofen.aliplayer.type.liveing.inter;

/**
 * The back icon of a live player's controls was tapped.
 */
public interface ClickBackInter {
    void clickBackIcon();
}
