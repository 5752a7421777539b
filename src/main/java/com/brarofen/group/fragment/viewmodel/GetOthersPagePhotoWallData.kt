/*
 * Loads one page of another user's photo wall through GroupService's page endpoint and returns it
 * as a Result. The call runs in the same retry loop and two-stage check as
 * getOthersDetailPhotoWallDataBlock. HTTP failures, non-zero body codes and thrown exceptions all
 * come back as a Failure holding a NetAppException.
 */
package com.brarofen.group.fragment.viewmodel

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.group.bean.PhotoWallList
import com.brarofen.group.service.GroupService

import java.io.IOException

import kotlinx.coroutines.delay

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

suspend fun getOthersPagePhotoWallDataBlock(
        searchAfter: String?,
        searchBefore: String?,
        pageSize: Int,
        fromRecentView: Boolean,
        uid: Int,
        postId: String?,
        direction: Int): Result<PhotoWallList> {
    return try {
        val call: Call<BaseResp<PhotoWallList>> = CommonServiceFactory.getInstance()
                .createCommonService(GroupService::class.java)
                .getOthersPagePhotoWallData(searchAfter, searchBefore, pageSize,
                                                fromRecentView, uid, postId, direction)
        // Only attempt 0 runs while this is 1, because the first exception satisfies attempt ==
        // maxRetries - 1 and is rethrown, so no wait or second request happens.
        val maxRetries = 1
        val initialDelay = 100L
        var attempt = 0
        lateinit var response: Response<BaseResp<PhotoWallList>>
        // Retries on HTTP 429 or I/O errors, honoring a Retry-After header when present
        while (true) {
            if (attempt >= maxRetries) {
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            // The wait grows with the square of the attempt: 0 ms before retry 0 and 100 ms for
            // attempt 1.
            var delayMs = attempt * attempt * initialDelay
            try {
                // An executed Call cannot be reused, so a clone is sent on any later attempt.
                val requestCall = if (call.isExecuted) call.clone() else call
                response = requestCall.awaitResponse()
                break
            } catch (e: Exception) {
                // Retries only an HTTP 429 or an IOException, and never after the last allowed
                // attempt.
                if (attempt == maxRetries - 1 ||
                        (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // Uses the header plus 10, with a floor of 100: "20" yields 100 and
                            // "300" yields 310. If parsing fails, the computed backoff stands.
                            delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
            }
            delay(delayMs)
            attempt++
        }
        try {
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // A null body on a successful response throws, and the catch below returns it as a
                // Failure.
                val resp = response.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    // A non-zero body code is treated as an application error, built from the
                    // server's code and message.
                    Failure(NetAppException(null, resp.code, resp.message))
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
