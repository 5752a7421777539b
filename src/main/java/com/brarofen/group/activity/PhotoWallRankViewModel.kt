/*
 * Loads the photo wall ranking tabs from the group API and reports the outcome to the UI as
 * one-shot events. getRankTabData launches a coroutine that calls getRankTabDataServer, which runs
 * the Retrofit call through executeWithRetry and maps every transport, HTTP or business-code
 * outcome to a Failure or Success. Any Failure, or a Success with null data, is emitted as
 * LoadError; otherwise the tabs are emitted with the caller's flag.
 */
package com.brarofen.group.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.group.bean.PwRankTabBean
import com.brarofen.group.service.GroupNetApiService
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class PhotoWallRankViewModel : ViewModel() {

    sealed interface Event {

        data class TabData(val isInitViewPager: Boolean, val tabData: List<PwRankTabBean>) : Event

        object LoadError : Event
    }

    /**
     * With no replay, an event emitted while nothing is collecting is dropped, so the UI must
     * collect before calling getRankTabData.
     */
    private val _event = MutableSharedFlow<Event>()

    val event = _event.asSharedFlow()

    /**
     * The flag is passed through untouched in TabData so the collector can tell a first load from
     * a refresh.
     */
    fun getRankTabData(isInitViewPager: Boolean) {
        viewModelScope.launch {
            val result = getRankTabDataServer()
            when (result) {
                is Failure -> {
                    _event.emit(Event.LoadError)
                }
                is Success -> {
                    val tabData = result.get()
                    if (tabData != null) {
                        _event.emit(Event.TabData(isInitViewPager, tabData))
                    } else {
                        _event.emit(Event.LoadError)
                    }
                }
            }
        }
    }

    private suspend fun getRankTabDataServer(): Result<List<PwRankTabBean>> {
        val call = GroupNetApiService.create().getRankTabDataServer()
        // Exceptions thrown by the call are returned as Failure here, so nothing propagates out of
        // viewModelScope.
        val response = try {
            call.executeWithRetry()
        } catch (ex: Exception) {
            return Failure(NetAppException(ex))
        }
        return try {
            if (response.isSuccessful) {
                if (response.isSuccessful) {
                    // A null body throws here and is turned into Failure by the catch below.
                    val v = response.body()!!
                    // Only code 0 counts as success; any other code keeps the server's message.
                    if (v.code == 0) {
                        Success(v.data)
                    } else {
                        Failure(NetAppException(code = v.code, message = v.message))
                    }
                } else {
                    throw HttpException(response)
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (ex: Exception) {
            Failure(NetAppException(ex))
        }
    }

    // Retries only on IO errors and HTTP 429, honouring a Retry-After header when present.
    private suspend fun <T> Call<T>.executeWithRetry(): Response<T> {
        val maxAttempts = 1
        val baseDelay = 100L
        for (attempt in 0 until maxAttempts) {
            // The wait grows quadratically, for example attempt 2 waits 2 × 2 × 100 = 400 ms.
            var delayMillis = attempt * attempt * baseDelay
            try {
                // A Retrofit Call runs only once, so a later attempt uses a fresh clone.
                val request = if (isExecuted) clone() else this
                return request.awaitResponse()
            } catch (ex: Exception) {
                val retryable = if (ex is HttpException) ex.code() == 429 else ex is IOException
                // With maxAttempts at 1, the first failure is always rethrown.
                if (attempt == maxAttempts - 1 || !retryable) {
                    throw ex
                }
                if (ex is HttpException) {
                    val retryAfter = ex.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // The header value is used directly as milliseconds, for example "5"
                            // gives 15, raised to the 100 ms floor.
                            delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(baseDelay)
                        } catch (e: NumberFormatException) {
                            // malformed header: keep the computed delay
                        }
                    }
                }
                delay(delayMillis)
            }
        }
        // Reached only if the loop runs no attempts, since the final attempt always returns or
        // throws.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }
}
