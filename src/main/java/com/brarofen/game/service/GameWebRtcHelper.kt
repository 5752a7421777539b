package com.brarofen.game.service

/**
 * Holds the web game that takes the room's voice (RTC) callbacks: the game page registers its
 * WebViewManager while a game under type 100 is open and drops it when the page is released.
 */
object GameWebRtcHelper {

    @Volatile
    var webCallBackListener: WebCallBackListener? = null
        private set

    @JvmStatic
    fun registerWebCallBackListener(listener: WebCallBackListener?) {
        webCallBackListener = listener
    }

    @JvmStatic
    fun unRegisterWebCallBackListener() {
        webCallBackListener = null
    }
}
