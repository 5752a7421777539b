/*
 * Loads one page of the hot panel room list and reports it to the screen. getHotPanelRoomList
 * picks the page from loadAction, runs the Retrofit call through a retry block, turns the response
 * into Success or Failure, then emits a LoadRoomListEvent and updates UiState when it loaded the
 * first page. The page counter persists across calls, so a load with loadAction 2 builds on
 * whatever page earlier loads reached.
 */
package com.brarofen.chatroom.ui.hotpanel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import java.io.IOException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.awaitResponse

class HotMatchRoomListViewModel : ViewModel() {

    /**
     * Capacity 1 with DROP_OLDEST means send never suspends, and if nobody collects in time only
     * the newest event is kept.
     */
    private val _event = Channel<Event>(1, BufferOverflow.DROP_OLDEST)
    val event: Flow<Event> = _event.receiveAsFlow()

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * One-based page counter shared by every call; it is changed before the request is built.
     */
    private var currentPage = 1

    /**
     * 获取热点面板列表数据
     */
    fun getHotPanelRoomList(itemType: Int?, loadAction: Int = 1) {
        // loadAction 1 resets to page 1, 2 moves to the next page, and any other value requests
        // the current page again.
        viewModelScope.launch {
            if (loadAction == 1) {
                currentPage = 1
            } else if (loadAction == 2) {
                currentPage++
            }
            val call =
                KChatRoomCallApiService.create().getHotPanelRoomList(itemType, currentPage)
            val result = try {
                val maxRetries = 1
                val initialDelay = 100L
                // Retries IO errors and HTTP 429, honoring a Retry-After header when present
                val response = run retry@{
                    var attempt = 0
                    while (attempt < maxRetries) {
                        // Backoff grows with the square of the attempt: attempt 0 waits 0 ms,
                        // attempt 2 would wait 400 ms.
                        var delayMillis = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can be executed only once, so a repeated attempt has
                            // to use a clone.
                            val request = if (call.isExecuted) call.clone() else call
                            return@retry request.awaitResponse()
                        } catch (e: Exception) {
                            // The exception is rethrown on the last attempt, or whenever it is
                            // neither an IOException nor an HTTP 429.
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // A Retry-After of "5" gives 15, which the floor raises to
                                        // 100; a non-numeric value keeps the squared backoff.
                                        delayMillis =
                                            (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMillis)
                        }
                        attempt++
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        // A null body throws here, and the catch below turns it into a Failure.
                        val resp = response.body()!!
                        // A body code of 0 marks success; any other code becomes a Failure
                        // carrying the server's code and message.
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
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
            when (result) {
                is Success -> {
                    val listBean = result.get()
                    // A null data object or null room list counts as an empty page.
                    val list = listBean?.otherRoomInfos ?: emptyList()
                    // Only the first page decides the empty layout; an empty later page leaves it
                    // unchanged.
                    if (currentPage == 1) {
                        if (list.isEmpty()) {
                            _uiState.update {
                                it.copy(isEmptyLayout = true)
                            }
                        } else {
                            _uiState.update {
                                it.copy(isEmptyLayout = false)
                            }
                        }
                        _event.send(Event.LoadRoomListEvent(list, 1))
                    } else {
                        _event.send(Event.LoadRoomListEvent(list, 2))
                    }
                }
                is Failure -> {
                    // A failure on any page sends an empty list with code 3, whatever loadAction
                    // started the load.
                    _event.send(Event.LoadRoomListEvent(emptyList(), 3))
                }
            }
        }
    }

    sealed interface Event {
        data class LoadRoomListEvent(
            val list: List<WolfRoomBean> = emptyList(),
            val loadAction: Int = 1
        ) : Event
    }

    data class UiState(
        val isEmptyLayout: Boolean = false
    )
}
