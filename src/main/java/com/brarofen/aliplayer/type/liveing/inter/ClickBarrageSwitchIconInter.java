package com.brarofen.aliplayer.type.liveing.inter;

/**
 * The bullet-screen switch of a live player's controls was tapped.
 */
public interface ClickBarrageSwitchIconInter {
    void clickBarrageSwitchIcon();
}
