package com.brarofen.aliplayer.demo.interfaces;

/**
 * A view over the player that can be hidden: Normal hides it for now (it shows again on a tap).
 */
public interface ViewAction {

    enum HideType {
        Normal
    }

    void hide(HideType hideType);
}
