package com.brarofen.chatroom.views

/**
 * 弹窗网页（ComForPopWebView）通知宿主弹窗的回调
 */
interface ComForPopWebViewCallBack {

    /**
     * 网页与原生的交互（js 调用）
     */
    fun publicInteraction(type: Int, id: String)

    /**
     * 网页要求展示弹窗
     */
    fun callShowPop()

    /**
     * 网页要求关闭弹窗
     */
    fun callClosePop()

    /**
     * 网页标题
     */
    fun callTopTitleText(title: String?)

    /**
     * 选择了分享渠道
     */
    fun onShareClick(type: Int, shareJson: String)
}
