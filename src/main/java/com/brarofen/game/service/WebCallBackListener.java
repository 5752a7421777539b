package com.brarofen.game.service;

/**
 * Receives what a game's web page asks of the native side, and carries native results back to a
 * game's page.
 */
public interface WebCallBackListener {

    /**
     * A call from the page: type is the method type, json its parameters, extra the key the page
     * waits for the answer under.
     */
    void onWebManageCallBack(int type, String json, String extra);

    /**
     * Sends a result to the page of the given game type; listeners that hold no page ignore it.
     */
    default void onWebCallBack(int gameType, String jsonResult) {
    }
}
