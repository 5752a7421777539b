/*
 * Loads hot-panel lists and requests game matches for a chat-room screen, each inside
 * viewModelScope. Both methods build a Retrofit call and run it through the same inline retry
 * loop. They turn the response into Success or Failure based on the body code, then report
 * outcomes as one-off Event values on event. Only the match request touches uiState: it raises
 * isLoading before the call and lowers it once the result is handled.
 */
package com.brarofen.chatroom.ui.hotpanel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

import retrofit2.HttpException
import retrofit2.awaitResponse

class GameHotPanelListViewModel : ViewModel() {

    // 1. 用于向UI发送一次性事件的Channel
    private val _event = Channel<Event>(1, BufferOverflow.DROP_OLDEST)
    /**
     * With capacity 1 and DROP_OLDEST, send never suspends. If no collector is reading, a newer
     * event replaces the one still waiting, and each event is received by a single collector.
     */
    val event = _event.receiveAsFlow()

    // 2. 用于管理所有UI状态的StateFlow
    private val _uiState = MutableStateFlow(UiState())
    /**
     * A read-only view for the UI; all changes go through _uiState.update so that concurrent
     * copies of UiState are applied atomically.
     */
    val uiState : StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * itemType picks the list shape: 2 sends a flattened category list, while 1 and any other
     * value send recTypes as-is. Nothing is sent on failure, on null data or on empty recTypes.
     */
    fun getHotPanelList(itemType: Int) {
        viewModelScope.launch {
            val call = KChatRoomCallApiService.create().getHotPanelList(itemType)
            // 请求失败时按退避时间重试，429 时参考 Retry-After
            val result: Result<HotPanelListBean?> = try {
                // With maxRetries 1 the loop runs only attempt 0. Any exception is rethrown at
                // once, because attempt already equals maxRetries - 1.
                val maxRetries = 1
                val initialDelay = 100L
                val response = run {
                    for (attempt in 0 until maxRetries) {
                        // The default backoff grows quadratically with the attempt number: attempt
                        // 0 waits 0 ms, 1 waits 100 ms, 2 waits 400 ms.
                        var delayTime = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can be executed only once, so any later attempt
                            // works on a clone of the original call.
                            val currentCall = if (call.isExecuted) call.clone() else call
                            return@run currentCall.awaitResponse()
                        } catch (e: Exception) {
                            // Only HTTP 429 or an IOException counts as retryable; every other
                            // exception is rethrown unchanged.
                            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                            if (attempt == maxRetries - 1 || !retryable) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // The header value plus 10 is passed to delay as
                                        // milliseconds, with a floor of initialDelay. For example,
                                        // "500" gives 510 ms and "20" gives 100 ms.
                                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                        // 无法解析时沿用默认延时
                                    }
                                }
                            }
                            delay(delayTime)
                        }
                    }
                    // Reached only when the loop finishes without returning or throwing, for
                    // instance when maxRetries is 0 or less.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                // Body code 0 yields Success carrying body.data. Any other code yields Failure
                // with the server's code and message.
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        val body = response.body()!!
                        if (body.code == 0) {
                            Success(body.data)
                        } else {
                            Failure(NetAppException(code = body.code, message = body.message))
                        }
                    } else {
                        // A non-2xx HTTP status is wrapped as a Failure around an HttpException
                        // built from the response.
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                // Turns an exception rethrown from the retry loop into Failure, so result is
                // always assigned and the coroutine does not crash.
                Failure(NetAppException(e))
            }

            // A Failure here is dropped: no event, toast or state change follows.
            when (result) {
                is Success -> {
                    val data = result.get()
                    if (data == null) {
                        return@launch
                    }
                    val recTypes = data.recTypes
                    // This check ends the call for every itemType, including 2, before
                    // cateRecTypes is ever read.
                    if (recTypes.isNullOrEmpty()) {
                        return@launch
                    }
                    when (itemType) {
                        1 -> {
                            _event.send(
                                Event.GetHotPanelListEvent(
                                    recTypes
                                )
                            )
                        }
                        2 -> {
                            val cateRecTypes = data.cateRecTypes
                            // Each category contributes a header PanelItem with fromDynamic = 1
                            // and its cateName, followed by that category's own recTypes. For
                            // example, A with [x, y] and B with null recTypes give [header A, x,
                            // y, header B].
                            val realList = if (cateRecTypes == null) {
                                emptyList()
                            } else {
                                val realList = mutableListOf<PanelItem>()
                                cateRecTypes.forEach {

                                    realList.addAll(
                                        listOf(
                                            PanelItem(
                                            fromDynamic = 1,
                                            cateName = it.cateName
                                        )
                                        ) + (it.recTypes ?: emptyList()))
                                }
                                realList
                            }
                            _event.send(
                                Event.GetHotPanelListEvent(
                                    realList
                                )
                            )
                        }
                        else -> {
                            // Types other than 1 and 2 fall back to the unmodified recTypes, the
                            // same as type 1.
                            _event.send(
                                Event.GetHotPanelListEvent(
                                    recTypes
                                )
                            )
                        }
                    }
                }

                is Failure -> {
                }
            }
        }
    }

    /**
     * 请求匹配狼人杀
     */
    fun matchWolfGameTabByGameType(gameType: Int?, mateType: Int?, mateCoinRoom: Int?, gameMode: String?) {
        viewModelScope.launch {
            // isLoading is raised before the request and cleared at the end of the coroutine.
            _uiState.update { it.copy(isLoading = true) }

            // This uses the same single-attempt retry loop and body-code mapping as
            // getHotPanelList.
            val call = KChatRoomCallApiService.create().matchWolfGameTabByGameType(gameType, mateType, mateCoinRoom, gameMode)
            // 请求失败时按退避时间重试，429 时参考 Retry-After
            val result: Result<GameMatchResultBean> = try {
                val maxRetries = 1
                val initialDelay = 100L
                val response = run {
                    for (attempt in 0 until maxRetries) {
                        var delayTime = attempt * attempt * initialDelay
                        try {
                            val currentCall = if (call.isExecuted) call.clone() else call
                            return@run currentCall.awaitResponse()
                        } catch (e: Exception) {
                            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                            if (attempt == maxRetries - 1 || !retryable) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                        // 无法解析时沿用默认延时
                                    }
                                }
                            }
                            delay(delayTime)
                        }
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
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
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }

            when (result) {
                is Success -> {
                    val data = result.get()
                    // A positive roomId marks a successful match. A roomId of zero or less sends
                    // the fail event instead.
                    if (data.roomId > 0) {
                        _event.send(
                            Event.MatchTabSuccessEvent(
                                roomId = data.roomId,
                                cid = data.cid,
                                roomType = data.roomType
                            )
                        )
                        // Because the isLoading reset runs after this line, the flag stays true
                        // for 2 s after the success event is sent.
                        delay(2000) //延时2s
                    } else {
                        // The fail event carries gameType plus 10000: gameType 3 gives 10003, and
                        // null gives 10000.
                        _event.send(Event.MatchTabFailEvent((gameType ?: 0) + 10000))
                    }
                }

                is Failure -> {
                    // Only NetAppException failures are reported. Code -1 also sends the fail
                    // event, and the toast shows the exception message or the fallback text when
                    // it is null.
                    if (result.exception is NetAppException) {
                        val exception = result.exception as NetAppException
                        if (-1 == exception.code) {
                            _event.send(Event.MatchTabFailEvent((gameType ?: 0) + 10000))
                        }
                        BaseToastUtils.show(exception.message ?: "数据异常")
                    }
                }
            }

            // Runs after every branch, success or failure, since no branch returns early from the
            // coroutine.
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Held in _uiState; new states are made with copy so that untouched fields keep their values.
     */
    data class UiState(
        val isLoading: Boolean = false
    )

    sealed class Event {
        /**
         * Carries either the raw recTypes or the flattened category list with header items,
         * depending on itemType.
         */
        data class GetHotPanelListEvent(val list: List<PanelItem> = listOf()) : Event()

        /**
         * 请求匹配TAB成功
         */
        data class MatchTabSuccessEvent(val roomId: Int, val cid: Int, val roomType: Int) : Event()

        /**
         * 请求匹配TAB失败
         */
        data class MatchTabFailEvent(val itemType: Int) : Event()
    }
}
