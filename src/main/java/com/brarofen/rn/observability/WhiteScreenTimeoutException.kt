package com.brarofen.rn.observability

/** 白屏检测超时异常 */
internal class WhiteScreenTimeoutException(
    message: String,
) : Exception(message)
