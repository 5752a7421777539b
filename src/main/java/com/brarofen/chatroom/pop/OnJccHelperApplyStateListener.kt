/*
 * Declares one no-argument callback, onApplyRight, that implementing classes must provide.
 */
package com.brarofen.chatroom.pop

interface OnJccHelperApplyStateListener {
    fun onApplyRight()
}
