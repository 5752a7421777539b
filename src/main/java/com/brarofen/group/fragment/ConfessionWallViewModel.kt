/*
 * Loads one page of confession-wall messages from GroupService and publishes the outcome as an
 * event. getConfessionList starts a coroutine, runs the Retrofit call through an inline retry
 * loop, maps the response to Success or Failure, and then emits a LoadListData event on the shared
 * flow. A failed load still emits an event, with a null list.
 */
package com.brarofen.group.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.group.bean.ConfessionListBean
import com.brarofen.group.bean.ConfessionMsgBean
import com.brarofen.group.service.GroupService

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import retrofit2.HttpException
import retrofit2.awaitResponse

class ConfessionWallViewModel : ViewModel() {

    sealed interface Event {
        /**
         * A null list marks a failed load, and curPage echoes the requested page so the collector
         * can tell which page the event answers.
         */
        data class LoadListData(val list: List<ConfessionMsgBean>? = null, val curPage: Int = 1) :
            Event
    }

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped, so the UI must
     * be collecting before it calls getConfessionList.
     */
    private val _event = MutableSharedFlow<Event>()
    val event: SharedFlow<Event> = _event.asSharedFlow()

    /**
     * Each call launches its own coroutine in viewModelScope, so calls for different pages run
     * independently and emit separately.
     */
    fun getConfessionList(cid: Int, confessionId: Int, curPage: Int) {
        viewModelScope.launch {
            val call = GroupService.create()
                .getConfessionList(cid, confessionId, curPage)
            val loadResult: Result<ConfessionListBean?> = try {
                // Executes the call, retrying on HTTP 429 and I/O errors
                val maxAttempts = 1
                val initialDelay = 100L
                val response = run retry@{
                    // With maxAttempts at 1, the loop runs once with attempt 0, so the first
                    // exception is rethrown and the delay below is never reached.
                    for (attempt in 0 until maxAttempts) {
                        var delayMillis = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can run only once, so any later attempt needs a
                            // clone.
                            val attemptCall = if (call.isExecuted) call.clone() else call
                            return@retry attemptCall.awaitResponse()
                        } catch (e: Exception) {
                            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                            if (attempt == maxAttempts - 1 || !retryable) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (retryAfter != null && retryAfter.isNotEmpty()) {
                                    try {
                                        // A numeric Retry-After value replaces the backoff. For
                                        // example, "5" gives 15, which is raised to the 100 ms
                                        // floor. A non-numeric value keeps the computed delay.
                                        delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMillis)
                        }
                    }
                    // This is reached only if the loop ends without returning or throwing, which
                    // needs a maxAttempts of zero or less.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        // A successful response with no body throws here, and the catch below
                        // turns that into a Failure.
                        val resp = response.body()!!
                        // The server reports application errors as a nonzero code inside a
                        // successful HTTP response.
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
                            Failure(NetAppException(code = resp.code, message = resp.message))
                        }
                    } else {
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                // Exceptions rethrown by the retry loop land here, so network errors become a
                // Failure instead of escaping the coroutine.
                Failure(NetAppException(e))
            }
            when (loadResult) {
                is Failure -> {
                    _event.emit(Event.LoadListData(curPage = curPage))
                }
                is Success -> {
                    _event.emit(Event.LoadListData(loadResult.get()?.list, curPage = curPage))
                }
            }
        }
    }
}
