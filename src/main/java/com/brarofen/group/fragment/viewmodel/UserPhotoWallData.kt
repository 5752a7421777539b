/*
 * Fetches one page of a user's photo wall, chosen by listType, through GroupService and wraps the
 * outcome in a Result. The request goes through a retry loop, and an exception leaving it becomes
 * a Failure returned straight away. A response then needs HTTP success and business code 0 in its
 * BaseResp to yield Success with its data. A nonzero code becomes a Failure with the server's code
 * and message, and an HTTP error status becomes a Failure wrapping an HttpException.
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

import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

suspend fun getUserPhotoWallDataBlock(
    listType: Int,
    searchAfter: String?,
    uid: Int,
    postId: String?
): Result<PhotoWallList> {
    val photoWall = CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
        .getPhotoWall(listType, searchAfter, uid, postId)
    val response = try {
        // One allowed attempt means a single send, and the first attempt already matches
        // maxRetries - 1, so any exception is rethrown without a delay.
        val maxRetries = 1
        val initialDelayMillis = 100L
        var received: Response<BaseResp<PhotoWallList>>? = null
        var attempt = 0
        // Retries IO failures and HTTP 429 with a growing delay, honouring Retry-After when present.
        while (received == null && attempt < maxRetries) {
            // Attempt n waits n squared times 100 ms, so attempt 0 waits nothing.
            var delayMillis = attempt * attempt * initialDelayMillis
            try {
                // A Call that has run cannot run again, so a fresh clone is used then.
                val request = if (photoWall.isExecuted) photoWall.clone() else photoWall
                received = request.awaitResponse()
            } catch (exception: Exception) {
                if (attempt == maxRetries - 1 ||
                    (if (exception is HttpException) exception.code() != 429 else exception !is IOException)
                ) {
                    throw exception
                }
                if (exception is HttpException) {
                    val retryAfter = exception.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelayMillis)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayMillis)
                attempt++
            }
        }
        received ?: throw IllegalStateException("Unknown exception from executeWithRetry")
    } catch (exception: Exception) {
        return Failure(NetAppException(exception))
    }
    return try {
        if (response.isSuccessful) {
            if (!response.isSuccessful) throw HttpException(response)
            // A null body throws here and is caught below, giving a Failure.
            val pb = response.body()!!
            if (pb.code == 0) Success(pb.data)
            else Failure(NetAppException(code = pb.code, message = pb.message))
        } else Failure(NetAppException(HttpException(response)))
    } catch (exception: Exception) {
        Failure(NetAppException(exception))
    }
}
