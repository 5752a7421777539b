package com.brarofen.commonnet

import com.brarofen.commonnet.model.BaseResp
import kotlinx.coroutines.CoroutineScope

/**
 * Holds one request and its callbacks for networkRequest / networkRequestNormal: set the call with
 * api (BaseResp envelope) or normalApi (plain body), then the callbacks.
 */
class RetrofitDSL<Data> {

    lateinit var api: suspend () -> BaseResp<Data>
        private set

    lateinit var normalApi: suspend () -> Data
        private set

    var onSuccess: ((data: Data?, message: String?) -> Unit)? = null
        private set

    var onFailed: ((code: Int, message: String?, data: Data?) -> Unit)? = null
        private set

    var onError: ((message: String?) -> Unit)? = null
        private set

    var onComplete: (() -> Unit)? = null
        private set

    fun api(block: suspend () -> BaseResp<Data>) {
        api = block
    }

    fun normalApi(block: suspend () -> Data) {
        normalApi = block
    }

    fun onSuccess(block: (data: Data?, message: String?) -> Unit) {
        onSuccess = block
    }

    fun onFailed(block: (code: Int, message: String?, data: Data?) -> Unit) {
        onFailed = block
    }

    fun onError(block: (message: String?) -> Unit) {
        onError = block
    }

    fun onComplete(block: () -> Unit) {
        onComplete = block
    }
}

/**
 * networkRequest started in the given scope.
 */
fun <Data> networkRequest(scope: CoroutineScope, dsl: RetrofitDSL<Data>.() -> Unit) {
    scope.networkRequest(dsl)
}
