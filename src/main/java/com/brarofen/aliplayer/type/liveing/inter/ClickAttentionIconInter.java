package com.brarofen.aliplayer.type.liveing.inter;

/**
 * The follow icon of a live player's controls was tapped.
 */
public interface ClickAttentionIconInter {
    void clickAttentIcon();
}
