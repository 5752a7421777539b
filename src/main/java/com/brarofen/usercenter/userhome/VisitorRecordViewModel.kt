/*
 * Loads two paged visitor lists from the user-center API and reports each page to the screen as
 * one-shot events. getMyVisitedList and getVisitedFootList each launch a coroutine in
 * viewModelScope, move the page counter, call their private server method and turn the returned
 * Result into events. The server methods run a Retrofit call inside an attempt loop and map the
 * response envelope to Success or Failure, so callers never see an exception. Both loaders read
 * and write the same curListPage, so a refresh in one also resets the page the other will request
 * next.
 */
package com.brarofen.usercenter.userhome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.entity.VisitorItemBean
import com.brarofen.usercenter.mine.entity.VisitorListBean

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import retrofit2.HttpException
import retrofit2.awaitResponse

class VisitorRecordViewModel : ViewModel() {
    data class UiState(
        val myVisitedList: List<VisitorItemBean>,
        val visitedFootList: List<VisitorItemBean>
    )

    /**
     * One-shot notifications for the screen. Each loaded page produces a MyVisitedList event,
     * followed by a tip event and, for one list only, a count.
     */
    sealed interface Event {
        data class MyVisitedList(
            val data: List<VisitorItemBean>,
            val isRefresh: Boolean,
            val hasNext: Boolean,
            val isLoadError: Boolean
        ) : Event

        data class TabCount(val visitedCount: Int) : Event

        data class TopTipsVisited(val tip: String) : Event
        data class TopTipsFoot(val tip: String) : Event
    }

    /**
     * With no replay or buffer, emit suspends until every current collector takes the event, and
     * an event emitted while nothing collects is dropped.
     */
    private val _event = MutableSharedFlow<Event>()
    val event: SharedFlow<Event> = _event.asSharedFlow()

    /**
     * Starts with two empty lists. As a StateFlow, it hands its current value to each new
     * collector.
     */
    private val _uiSate = MutableStateFlow(UiState(listOf(), listOf()))
    val uiState: SharedFlow<UiState> = _uiSate.asSharedFlow()

    /**
     * One-based page index. A refresh sets it to 1, and a load-more increments it before the
     * request is made.
     */
    private var curListPage = 1

    /**
     * Pass true to load page 1 again, or false to load the page after the last one requested.
     */
    fun getMyVisitedList(isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh) {
                curListPage = 1
            } else {
                curListPage++
            }

            val result = getMyVisitedListServer(curListPage)
            when (result) {
                is Failure -> {
                    // On failure, sends an empty page with isLoadError set and hasNext cleared. It
                    // keeps isRefresh so the screen knows whether to replace or append.
                    _event.emit(Event.MyVisitedList(listOf(), isRefresh, false, true))
                }
                is Success -> {
                    val visitorListBean = result.get()
                    if (visitorListBean == null) {
                        _event.emit(Event.MyVisitedList(listOf(), isRefresh, false, true))
                        return@launch
                    }

                    // hasNext is true whenever totalPage differs from the current page. For
                    // example, with totalPage 3, page 2 gives true and page 3 gives false. A null
                    // list is sent as an empty one.
                    _event.emit(
                        Event.MyVisitedList(
                            visitorListBean.list ?: listOf(),
                            isRefresh,
                            visitorListBean.totalPage != curListPage,
                            false
                        )
                    )

                    // A null tip is sent as an empty string. The count event goes out last, so a
                    // collector receives list, tip and count in that order.
                    _event.emit(Event.TopTipsVisited(visitorListBean.tips ?: ""))

                    _event.emit(Event.TabCount(visitorListBean.total))
                }
            }
        }
    }

    /**
     * Uses the same paging and error mapping as getMyVisitedList. Its pages also go out as
     * Event.MyVisitedList, followed only by TopTipsFoot, with no TabCount.
     */
    fun getVisitedFootList(isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh) {
                curListPage = 1
            } else {
                curListPage++
            }

            val result = getVisitedFootListServer(curListPage)
            when (result) {
                is Failure -> {
                    _event.emit(Event.MyVisitedList(listOf(), isRefresh, false, true))
                }
                is Success -> {
                    val visitorListBean = result.get()
                    if (visitorListBean == null) {
                        _event.emit(Event.MyVisitedList(listOf(), isRefresh, false, true))
                        return@launch
                    }

                    _event.emit(
                        Event.MyVisitedList(
                            visitorListBean.list ?: listOf(),
                            isRefresh,
                            curListPage != visitorListBean.totalPage,
                            false
                        )
                    )
                    _event.emit(Event.TopTipsFoot(visitorListBean.tips ?: ""))
                }

            }
        }
    }

    /**
     * Requests one page of limit items, 20 by default. Exceptions from building the call, the
     * attempt loop or reading the body are all caught and returned as a Failure wrapping
     * NetAppException.
     */
    private suspend fun getMyVisitedListServer(page: Int, limit: Int = 20): Result<VisitorListBean> {
        return try {
            val call = ApiUserCenterService.create().getMyVisitedListServer(page, limit)
            val maxRetries = 1
            val initialDelay = 100L
            // Retries only on HTTP 429 or I/O errors, honouring a Retry-After header when present
            val response = run retry@{
                for (attempt in 0 until maxRetries) {
                    // The wait grows with the square of the attempt index, so attempt 2 would wait
                    // 400 ms.
                    var delayMillis = attempt * attempt * initialDelay
                    try {
                        // A Retrofit Call can be executed only once, so an attempt after the first
                        // runs a clone.
                        val request = if (call.isExecuted) call.clone() else call
                        return@retry request.awaitResponse()
                    } catch (e: Exception) {
                        // Rethrows on the last attempt, on an HttpException other than 429, or on
                        // any other exception that is not an IOException.
                        if (attempt == maxRetries - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // Adds 10 to the header value and raises the result to at
                                    // least 100. For example, "5" gives 15 and then 100, while
                                    // "250" gives 260. A non-numeric value keeps the squared
                                    // delay.
                                    delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (_: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMillis)
                    }
                }
                // This is reached only if the loop ends without returning a response or throwing.
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // An empty body throws here, and the outer catch turns that into a Failure.
                    // Envelope code 0 yields the data, and any other code becomes a Failure
                    // carrying the server's code and message.
                    val res = response.body()!!
                    if (res.code == 0) {
                        Success(res.data)
                    } else {
                        Failure(NetAppException(code = res.code, message = res.message))
                    }
                } else {
                    // A non-2xx status becomes a Failure wrapping an HttpException built from the
                    // response.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * Follows the same attempt loop and response mapping as getMyVisitedListServer, with the page
     * size fixed at 20.
     */
    private suspend fun getVisitedFootListServer(page: Int): Result<VisitorListBean> {
        return try {
            val call = ApiUserCenterService.create().getVisitedFootListServer(page, 20)
            val maxRetries = 1
            val initialDelay = 100L
            // Retries only on HTTP 429 or I/O errors, honouring a Retry-After header when present
            val response = run retry@{
                for (attempt in 0 until maxRetries) {
                    // The same squared backoff applies: attempt index times itself times 100 ms.
                    var delayMillis = attempt * attempt * initialDelay
                    try {
                        val request = if (call.isExecuted) call.clone() else call
                        return@retry request.awaitResponse()
                    } catch (e: Exception) {
                        if (attempt == maxRetries - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // The Retry-After rule is the same: the header value plus 10,
                                    // never below 100 ms.
                                    delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (_: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMillis)
                    }
                }
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // An empty body throws here, and the surrounding catch returns it as a
                    // Failure.
                    val res = response.body()!!
                    if (res.code == 0) {
                        Success(res.data)
                    } else {
                        Failure(NetAppException(code = res.code, message = res.message))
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
}
