/*
 * Passes the IM send flag to the page's named JS callback as its result.
 */
package com.brarofen.chatroom.utils.webview

import com.brarofen.commonservice.im.IMService

class ForwardImageSendCallback(private val js: AndroidNewJs, private val callbackName: String?) : IMService.IImSendCallback {
    override fun onSendResult(flag: Boolean) {
        js.nativeCallJS(callbackName!!, mapOf("result" to flag))
    }
}
