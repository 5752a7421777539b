package com.brarofen.chatroom.views

import com.brarofen.chatroom.bean.Trumpet

/**
 * A trumpet banner style (gold, silver): fills itself from one trumpet, then scrolls its content.
 */
internal interface TrumpetView {
    /**
     * Shows the trumpet's sender and content; loadSVGACallback runs once the avatar frame is loaded.
     */
    fun setTrumpet(nextTrumpet: Trumpet, loadSVGACallback: () -> Unit)

    fun runMarquee(nextTrumpet: Trumpet)
}
