package com.brarofen.chatroom.views

import com.brarofen.chatroom.bean.androidjs.Data

/**
 * 网页（CommonNewWebView）通知宿主页面的回调
 */
interface CommonWebViewCallBack {

    /**
     * 加载完成，隐藏加载页
     */
    fun callHideLoadingView()

    /**
     * 加载失败
     */
    fun callShowLoadUrlError()

    /**
     * 是否显示顶部标题栏
     */
    fun callTopTitleViewShow(isShow: Boolean)

    /**
     * 网页标题
     */
    fun callTopTitleText(text: String?)

    /**
     * 是否显示顶部分享按钮，及分享数据
     */
    fun callTopShareViewShow(isShow: Boolean, data: Data?)
}
