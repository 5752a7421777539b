package com.brarofen.commonnet

/**
 * A failed network call. Either the envelope came back with a non-zero code (code and message are
 * the server's), or the call itself failed (cause holds the transport or HTTP error and code stays
 * -1).
 */
class NetAppException(
    cause: Throwable? = null,
    code: Int = -1,
    message: String? = null,
) : AppException(code, message, cause)
