/*
 * Fetches a user's home info for a uid from the user-center service and turns the HTTP outcome
 * into a Result. getUserHomeInfoServer builds the call, runs it through executeWithRetry, then
 * hands the response to handleResponse. Any exception on that path becomes a Failure wrapping
 * NetAppException. Only IO errors and HTTP 429 are retried, with a wait between attempts.
 */
package com.brarofen.usercenter.mine.leyuan.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity

import java.io.IOException

import kotlinx.coroutines.delay

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

internal suspend fun LYCenterRepository.getUserHomeInfoServer(
    uid: Int
): Result<UserHomeInfoEntity> {
    val api = CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
    val call = api.getUserHomeInfo(uid, 0)
    return try {
        // With maxRetries = 1 the loop makes a single attempt, so any exception reaches the catch
        // below.
        handleResponse(call.executeWithRetry(maxRetries = 1, baseDelayMs = 100))
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}

/**
 * A Retrofit call can run only once, so an executed call is cloned for a fresh request.
 */
private fun <T> Call<T>.cloneIfExecuted(): Call<T> =
    if (isExecuted) clone() else this

private suspend fun <T> Call<T>.executeWithRetry(
    maxRetries: Int,
    baseDelayMs: Long
): Response<T> {
    for (attempt in 0 until maxRetries) {
        // Quadratic backoff: with baseDelayMs 100, attempt 1 waits 100 ms and attempt 2 waits 400
        // ms.
        var retryDelay = attempt * attempt * baseDelayMs
        try {
            return cloneIfExecuted().awaitResponse()
        } catch (e: Exception) {
            val shouldRetry = when (e) {
                is HttpException -> e.code() == 429
                is IOException -> true
                else -> false
            }
            // On the last attempt, or on an error that is not retried, the original exception is
            // rethrown.
            if (attempt == maxRetries - 1 || !shouldRetry) throw e
            if (e is HttpException) {
                val retryAfter = e.response()?.headers()?.get("Retry-After")
                if (!retryAfter.isNullOrEmpty()) {
                    try {
                        // A numeric Retry-After replaces the backoff: "5" gives 15, raised to 100
                        // when baseDelayMs is 100. A non-numeric value keeps the computed delay.
                        retryDelay = (retryAfter.toLong() + 10).coerceAtLeast(baseDelayMs)
                    } catch (_: NumberFormatException) {}
                }
            }
            delay(retryDelay)
        }
    }
    // Reached only when maxRetries is zero or less, since otherwise the last pass returns or
    // throws.
    throw IllegalStateException("Unknown exception from executeWithRetry")
}

private fun handleResponse(response: Response<BaseResp<UserHomeInfoEntity>>): Result<UserHomeInfoEntity> {
    return try {
        if (response.isSuccessful) {
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // A null body throws here and is turned into a Failure by the catch below.
            val body = response.body()!!
            if (body.code == 0) {
                Success(body.data)
            } else {
                Failure(NetAppException(code = body.code, message = body.message))
            }
        } else {
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
