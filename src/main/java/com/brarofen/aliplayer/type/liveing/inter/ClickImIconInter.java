package com.brarofen.aliplayer.type.liveing.inter;

/**
 * The message icon of a live player's controls was tapped.
 */
public interface ClickImIconInter {
    void clickImIcon();
}
