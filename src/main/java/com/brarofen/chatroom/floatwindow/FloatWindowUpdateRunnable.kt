/*
 * A Runnable whose run body is empty, so executing or posting it has no effect.
 */
package com.brarofen.chatroom.floatwindow

class FloatWindowUpdateRunnable : Runnable {
    override fun run() {
    }
}
