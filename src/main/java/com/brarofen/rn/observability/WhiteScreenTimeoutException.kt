package com.brarofen.rn.observability

/** 白屏检测超时异常 */
private class WhiteScreenTimeoutException(
    message: String,
) : Exception(message)
