package com.brarofen.commonnet

/**
 * An error the app reports to the user: the server's (or a local) error code and its message.
 * code is -1 when no server code is known, message is null when there is no text to show.
 */
open class AppException(
    val code: Int = -1,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
