package com.brarofen.aliplayer.type.liveing.inter;

/**
 * The player view was tapped once.
 */
public interface ClickSingleTapInter {
    void clickSingleTap();
}
