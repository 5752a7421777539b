package com.brarofen.game.utils

import android.text.TextUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.game.bean.NativeToCocosData

/**
 * Answers the web game's confirm pop (methodType 23): the button pressed goes back to the game
 * under the pop's own callback key (the request's key when the pop named none), result "1" for
 * the right (sure) button and "0" for the left one.
 */
class BaseSureBackCallback(
    private val callbackKey: String?,
    private val webViewManager: WebViewManager,
    private val gameType: Int,
    private val key: String?
) : BaseSureTextPop.BaseSureBack {

    override fun clickSure() = answer("1")

    override fun clickNo() = answer("0")

    private fun answer(result: String) {
        val backType = if (TextUtils.isEmpty(callbackKey)) key else callbackKey
        webViewManager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, mapOf("result" to result))))
    }
}
