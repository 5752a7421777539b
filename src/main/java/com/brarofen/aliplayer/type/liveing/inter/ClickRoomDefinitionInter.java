package com.brarofen.aliplayer.type.liveing.inter;

/**
 * The definition (quality) button of a live player's controls was tapped.
 */
public interface ClickRoomDefinitionInter {
    void clickRoomDefinition();
}
