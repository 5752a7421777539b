package com.brarofen.commonnet

sealed class Result<out T> {

    open fun get(): T? = null

    /**
     * On Failure the stored exception is rethrown as is, not wrapped.
     */
    fun getOrThrow() : T {
        return when (this) {
            is Success -> get()
            is Failure -> throw exception
        }
    }

    /**
     * Throws ClassCastException unless this is a Failure; check isFailure first.
     */
    fun asFailure(): Failure<T> {
        return this as Failure<T>
    }

    /**
     * True for every non-Failure subtype, not only Success.
     */
    val isSuccess: Boolean
        get() = this !is Failure


    val isFailure: Boolean
        get() = this is Failure

    /** 运行对应block*/
    fun onSuccess(block: (T) -> Unit): Result<T> {
        when (this) {
            is Success -> block(get())
            else -> {}
        }
        return this
    }

    fun onFailure(block: (Throwable?) -> Unit): Result<T> {
        when (this) {
            is Failure -> block(exception)
            else -> {}
        }
        return this
    }

    /**
     * A finished call and its data, which may be null when the response carried none.
     */
    class Success<out T>(private val data: T) : Result<T>() {
        override fun get(): T = data
    }

    /**
     * A failed call; exception is the NetAppException (or other throwable) that ended it.
     */
    class Failure<out T>(val exception: Throwable) : Result<T>()
}

/**
 * Callers import the two outcomes from the package as well as through Result.
 */
typealias Success<T> = Result.Success<T>

typealias Failure<T> = Result.Failure<T>
