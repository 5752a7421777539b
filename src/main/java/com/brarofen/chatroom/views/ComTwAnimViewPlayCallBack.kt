/*
 * Two callbacks with no arguments, so the caller learns only whether a play succeeded or failed.
 */
package com.brarofen.chatroom.views

/**
 * ComTwAnimView 播放结果回调
 */
interface ComTwAnimViewPlayCallBack {
    fun onPlaySuccess()

    fun onPlayError()
}
