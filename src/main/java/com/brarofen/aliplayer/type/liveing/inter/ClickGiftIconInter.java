package com.brarofen.aliplayer.type.liveing.inter;

/**
 * The gift icon of a live player's controls was tapped.
 */
public interface ClickGiftIconInter {
    void clickGiftIcon();
}
