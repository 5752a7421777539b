/*
 * Adapts Retrofit calls, responses and Rx Observables to coroutine-friendly results. Calls run
 * through awaitResponse, with an optional quadratic-backoff retry loop. Responses in the BaseResp
 * envelope are mapped to Result.Success only when HTTP succeeds and the envelope code is 0; every
 * other outcome becomes a Result.Failure wrapping NetAppException. The RetrofitDSL helpers and the
 * flow builders report the same outcomes through callbacks or a single emitted ApiResponse, using
 * -999 for thrown exceptions.
 */
package com.brarofen.commonnet

import com.brarofen.commonnet.model.BaseResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * @des 扩展
 */

/**
 * Response<T> 的扩展
 */
fun <T> Response<T>.bodyOrThrow(): T {
    // Only a 2xx response yields its body; a successful response with a null body throws
    // NullPointerException from the !! assertion, which the toResult callers catch as a failure.
    return if (isSuccessful) {
        body()!!
    } else {
        throw toException()
    }
}

/**
 * Wrapping in HttpException keeps code() and response() reachable, which executeWithRetry reads
 * for status 429 and Retry-After.
 */
fun <T> Response<T>.toException(): HttpException {
    return HttpException(this)
}

/**
 * Call<BaseResp> 的扩展
 */
suspend inline fun <T> Call<BaseResp<T>>.toResult(): Result<T> {
    // A Call runs only once, so an executed one is cloned; transport failures return early here,
    // kept apart from the response mapping below.
    val response = try {
        (if (isExecuted) clone() else this).awaitResponse()
    } catch (e: Exception) {
        return Result.Failure(NetAppException(cause = e))
    }

    return try {
        if (response.isSuccessful) {
            val resp = response.bodyOrThrow()
            // Envelope code 0 is the only success; any other code becomes a failure carrying the
            // server's code and message, with no cause.
            if (resp.code == 0) Result.Success(resp.data)
            else Result.Failure(NetAppException(code = resp.code, message = resp.message))

        } else {
            Result.Failure(NetAppException(cause = response.toException()))
        }
    } catch (e: Exception) {
        // Catches, for example, the NullPointerException bodyOrThrow raises on an empty 2xx body.
        Result.Failure(NetAppException(cause = e))
    }
}

/**
 * Response<T> 的扩展
 */
fun <T> Response<BaseResp<T>>.toResult(): Result<T> {
    // Same mapping as the Call variant, but for a response already received, so there is no
    // transport-failure path.
    return try {
        if (isSuccessful) {
            val resp = bodyOrThrow()
            if (resp.code == 0) Result.Success(resp.data)
            else Result.Failure(NetAppException(code = resp.code, message = resp.message))

        } else {
            Result.Failure(NetAppException(cause = toException()))
        }
    } catch (e: Exception) {
        Result.Failure(NetAppException(cause = e))
    }
}


/**
 * Call<BaseResp> with retry 的扩展
 *
 * @param defaultDelay 重试的延时
 * @param maxAttempts 最大尝试次数 (包含第一次)
 * @param shouldRetry 当尝试失败的异常(不包括最后一次尝试失败)时是否要进行重试
 */
suspend inline fun <T> Call<BaseResp<T>>.toResultWithRetry(
    defaultDelay: Long = 100,
    maxAttempts: Int = 3,
    shouldRetry: (e: Exception) -> Boolean = ::defaultShouldRetry,
): Result<T> {
    // executeWithRetry throws only when attempts run out or shouldRetry refuses; that exception
    // becomes the failure cause.
    val response = try {
        executeWithRetry(
            defaultDelay = defaultDelay,
            maxAttempts = maxAttempts,
            shouldRetry = shouldRetry
        )
    } catch (e: Exception) {
        return Result.Failure(NetAppException(cause = e))
    }

    return try {
        // awaitResponse returns non-2xx responses instead of throwing them, so they land in the
        // else branch as HttpException failures.
        if (response.isSuccessful) {
            val resp = response.bodyOrThrow()
            if (resp.code == 0) Result.Success(resp.data)
            else Result.Failure(NetAppException(code = resp.code, message = resp.message))

        } else {
            Result.Failure(NetAppException(cause = response.toException()))
        }
    } catch (e: Exception) {
        Result.Failure(NetAppException(cause = e))
    }
}


/**
 * 与直接调用[Call.execute]类似，只尝试一次；已执行过的Call会先clone
 */
suspend inline fun <T> Call<T>.executeOnce(): Response<T> {
    // Exceptions are not caught and propagate to the caller.
    return (if (isExecuted) clone() else this).awaitResponse()
}


/**
 * 挂起函数，用于执行网络请求，但支持重试
 *
 * @param defaultDelay 重试的延时
 * @param maxAttempts 最大尝试次数 (包含第一次)
 * @param shouldRetry 当尝试失败的异常(不包括最后一次尝试失败)时是否要进行重试
 */
suspend inline fun <T> Call<T>.executeWithRetry(
    defaultDelay: Long = 100,
    maxAttempts: Int = 3,
    shouldRetry: (e: Exception) -> Boolean = ::defaultShouldRetry,
): Response<T> {
    // The wait after attempt n fails is n*n*defaultDelay; with defaults 100 and 3, attempt 0 waits
    // 0 ms, attempt 1 waits 100 ms and attempt 2 rethrows.
    var attempt = 0
    while (attempt < maxAttempts) {
        var nextDelay = attempt * attempt * defaultDelay

        try {
            return (if (isExecuted) clone() else this).awaitResponse()
        } catch (e: Exception) {
            // The last attempt's exception is rethrown unchanged, without consulting shouldRetry.
            if (attempt == maxAttempts - 1) {
                throw e
            }

            if (!shouldRetry(e)) {
                throw e
            }

            // A numeric Retry-After value plus 10, at least defaultDelay, replaces the backoff,
            // used as milliseconds by delay(): "30" gives 40, "5" gives 100; a non-numeric value
            // keeps the quadratic delay.
            if (e is HttpException) {
                e.response()?.headers()?.let { headers ->
                    headers["Retry-After"]?.takeIf { it.isNotEmpty() }?.let {
                        nextDelay = try {
                            (it.toLong() + 10).coerceAtLeast(defaultDelay)
                        } catch (ignored: NumberFormatException) {
                            nextDelay
                        }
                    }
                }
            }

            // delay is cancellable, so cancelling the coroutine ends the loop between attempts.
            delay(nextDelay)
            attempt++
        }
    }

    // Reached only when maxAttempts is 0 or less, since every other path returns or throws inside
    // the loop.
    throw IllegalStateException("Unknown exception from executeWithRetry")
}


@PublishedApi
internal fun defaultShouldRetry(exception: Exception): Boolean = when {
    // Among HttpExceptions only status 429 is retryable; every IOException is retried and anything
    // else fails at once.
    exception is HttpException -> exception.code() == 429
    exception is IOException -> true
    else -> false
}


/**
 * 简化请求, RetrofitDSL调用拟造器
 *
 * @param dsl 闭包
 *
 * @receiver 启动请求的CoroutineScope
 */
fun <Data> CoroutineScope.networkRequest(dsl: RetrofitDSL<Data>.() -> Unit) {
    // Fire-and-forget: nothing is returned, and callbacks run on the scope's dispatcher.
    launch {
        // The dsl block runs inside the coroutine, setting api and the callbacks before api is
        // invoked.
        val networkDsl = RetrofitDSL<Data>().also { dsl.invoke(it) }
        try {
            // The when with only an else branch just binds the result.
            when (val baseRes = networkDsl.api.invoke()) {
                else -> {
                    baseRes.let { res ->
                        when (val code = res.code) {
                            // Code 0 goes to onSuccess with data and message; any other code goes
                            // to onFailed with the server's code, message and data.
                            0 -> {
                                res.data.let {
                                    networkDsl.onSuccess?.invoke(res.data, res.message)
                                }
                            }
                            else -> {
                                networkDsl.onFailed?.invoke(code, res.message, res.data)
                            }
                        }
                    }
                }
            }
        } catch (e: CancellationException) {

        } catch (e: Exception) {
            // A thrown exception reaches onFailed with -999, an empty message and null data, then
            // its message goes to onError.
            networkDsl.onFailed?.invoke(-999, "", null)
            networkDsl.onError?.invoke(e.message)
        } finally {
            // onComplete runs after every outcome, including cancellation, which is swallowed
            // without other callbacks.
            networkDsl.onComplete?.invoke()
        }
    }
}

/**
 *
 * 简化请求, RetrofitDSL调用拟造器
 *
 * @param dsl 闭包
 *
 * @receiver 启动请求的CoroutineScope
 *
 * 非统一格式， 直接返回实体
 */
fun <Data> CoroutineScope.networkRequestNormal(dsl: RetrofitDSL<Data>.() -> Unit) {
    launch {
        val networkDsl = RetrofitDSL<Data>().also { dsl.invoke(it) }
        try {
            // normalApi's result goes straight to onSuccess with a null message, with no code
            // check.
            when (val res = networkDsl.normalApi.invoke()) {
                else -> {
                    networkDsl.onSuccess?.invoke(res, null)
                }
            }
        } catch (e: CancellationException) {

        } catch (e: Exception) {
            networkDsl.onFailed?.invoke(-999, "", null)
            networkDsl.onError?.invoke(e.message)
        } finally {
            networkDsl.onComplete?.invoke()
        }
    }
}

/**
 * 简化请求, RetrofitDSL调用拟造器,suspend 函数
 *
 * @param dsl 闭包
 */
suspend fun <Data> networkRequest(dsl: RetrofitDSL<Data>.() -> Unit) {
    // Runs in the caller's coroutine and returns after the callbacks; a cancelled call returns
    // normally after onComplete instead of rethrowing.
    val networkDsl = RetrofitDSL<Data>().also { dsl.invoke(it) }
    try {
        when (val baseRes = networkDsl.api.invoke()) {
            else -> {
                baseRes.let { res ->
                    when (val code = res.code) {
                        0 -> {
                            res.data.let {
                                networkDsl.onSuccess?.invoke(res.data, res.message)
                            }
                        }
                        else -> {
                            networkDsl.onFailed?.invoke(code, res.message, res.data)
                        }
                    }
                }
            }
        }
    } catch (e: CancellationException) {

    } catch (e: Exception) {
        networkDsl.onFailed?.invoke(-999, "", null)
        networkDsl.onError?.invoke(e.message)
    } finally {
        networkDsl.onComplete?.invoke()
    }
}

/**
 *  非统一格式， 直接返回实体, suspend 函数
 *
 * 简化请求, RetrofitDSL调用拟造器,
 *
 * @param dsl 闭包
 */
suspend fun <Data> networkRequestNormal(dsl: RetrofitDSL<Data>.() -> Unit) {
    // Unwrapped counterpart of the suspend networkRequest, with the same callback order.
    val networkDsl = RetrofitDSL<Data>().also { dsl.invoke(it) }
    try {
        when (val res = networkDsl.normalApi.invoke()) {
            else -> {
                networkDsl.onSuccess?.invoke(res, null)
            }
        }
    } catch (e: CancellationException) {

    } catch (e: Exception) {
        networkDsl.onFailed?.invoke(-999, "", null)
        networkDsl.onError?.invoke(e.message)
    } finally {
        networkDsl.onComplete?.invoke()
    }
}

fun <Data> networkRequestFlow(
    block: suspend () -> BaseResp<Data>
): Flow<ApiResponse<Data>> {
    // Cold flow: block runs on each collection and emits one ApiResponse, or nothing if cancelled.
    return flow {
        try {
            val resp = block.invoke()
            when (val code = resp.code) {
                0 -> {
                    emit(ApiResponse.OnSuccess(resp.data, resp.message))
                }
                else -> {
                    emit(ApiResponse.OnFailed(code, resp.message, resp.data))
                }
            }
        } catch (e: CancellationException) {

        } catch (e: Exception) {
            emit(ApiResponse.OnFailed(-999, "", null))
        }
    }
}

fun <Data> networkRequestNormalFlow(
    block: suspend () -> Data
): Flow<ApiResponse<Data>> {
    // Emits the raw block result as success, or OnFailed(-999) when block throws.
    return flow {
        try {
            emit(ApiResponse.OnSuccess(block.invoke(), null))
        } catch (e: CancellationException) {

        } catch (e: Exception) {
            emit(ApiResponse.OnFailed(-999, "", null))
        }
    }
}


/**
 * Observable 转 suspend 函数
 */
suspend fun <T> apiCall(
    observable: Observable<T>,
): Result<T> {
    try {
        // awaitFirst takes the first item from the io scheduler; an empty Observable throws
        // NoSuchElementException, which becomes a failure.
        val result = observable
            .subscribeOn(Schedulers.io())
            .awaitFirst()

        return Result.Success(result)

    } catch (e: CancellationException) {
        // Cancellation is rethrown here, unlike in the DSL helpers, so the calling coroutine
        // stops.
        throw e
    } catch (e: Exception) {
        return Result.Failure(NetAppException(cause = e))
    }
}

/**
 * suspend 函数的结果包装为 Result
 */
suspend fun <T> apiCall(
    block: suspend () -> T,
): Result<T> {
    try {
        val result = block.invoke()

        return Result.Success(result)

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception from block is wrapped as a failure cause.
        return Result.Failure(NetAppException(cause = e))
    }
}


/**
 * 适用于Java代码调用: 可以不用传入scope和dispatcher
 *
 * @param observable Rx Observable<T>
 * @param onSuccess Consumer<T>
 * @param onFailure Consumer<Throwable>
 */
@Suppress("UNUSED")
fun <T> apiCallJava(
    observable: Observable<T>,
    onSuccess: Consumer<T>,
    onFailure: Consumer<Throwable>,
): Disposable {
    // firstElement keeps only the first item; an empty Observable completes without calling either
    // consumer, and the returned Disposable lets the caller cancel.
    return observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .firstElement()
        .subscribe(
            { onSuccess.accept(it) },
            { onFailure.accept(it) }
        )
}
