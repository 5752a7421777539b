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
        }
        return this
    }

    fun onFailure(block: (Throwable?) -> Unit): Result<T> {
        when (this) {
            is Failure -> block(exception)
        }
        return this
    }
}
