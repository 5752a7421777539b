/*
 * Reports a share outcome to the page's named JS callback. Success sends result true; failure or
 * error sends false, and the error code is not passed on.
 */
package com.brarofen.chatroom.utils.webview

import com.brarofen.umen.share.IShareCallback

class DirectShareCallback(private val js: AndroidNewJs, private val callbackName: String?) : IShareCallback {
    override fun onResult() {
        js.nativeCallJS(callbackName!!, mapOf("result" to true))
    }

    override fun onFailure(errorCode: Int) {
        js.nativeCallJS(callbackName!!, mapOf("result" to false))
    }

    override fun onError() {
        js.nativeCallJS(callbackName!!, mapOf("result" to false))
    }


}
