package com.brarofen.chatroom.views

/**
 * 网页加载页（NewWebLoadingView）的回调
 */
interface NewWebLoadingCallBack {

    /**
     * 点击重新加载
     */
    fun reloadWebUrl()
}
