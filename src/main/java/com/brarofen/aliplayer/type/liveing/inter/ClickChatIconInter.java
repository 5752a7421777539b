package com.brarofen.aliplayer.type.liveing.inter;

/**
 * The chat icon of a live player's controls was tapped.
 */
public interface ClickChatIconInter {
    void clickChatIcon();
}
