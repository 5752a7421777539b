package com.brarofen.commonnet

/**
 * The single outcome that networkRequestFlow / networkRequestNormalFlow emit.
 */
sealed class ApiResponse<out T> {

    /**
     * Envelope code 0 (or a response without envelope): its data and message.
     */
    data class OnSuccess<out T>(val data: T?, val message: String?) : ApiResponse<T>()

    /**
     * A non-zero envelope code with the server's message and data, or -999 when the call threw.
     */
    data class OnFailed<out T>(val code: Int, val message: String?, val data: T?) : ApiResponse<T>()
}

/**
 * The data of a successful response, null for a failure.
 */
fun <T> ApiResponse<T>.mapToData(): T? = when (this) {
    is ApiResponse.OnSuccess -> data
    is ApiResponse.OnFailed -> null
}
