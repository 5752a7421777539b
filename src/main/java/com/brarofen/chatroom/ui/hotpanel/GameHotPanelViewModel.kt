/*
 * Loads the hot panel's banner tabs from the chat-room API and reports the outcome in two ways: a
 * StateFlow of loading, error and empty flags for rendering, and a one-shot event that carries the
 * banner list. getHotPanelTab launches in viewModelScope and calls requestHotPanelTab, which runs
 * the Retrofit call inside a retry loop and maps the response through handleResponse into Success
 * or Failure. The list itself travels only through the event, never through uiState.
 */
package com.brarofen.chatroom.ui.hotpanel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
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
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

class GameHotPanelViewModel:ViewModel() {

    /**
     * Capacity 1 with DROP_OLDEST means send never suspends; with no collector, only the newest
     * TabDataEvent is kept.
     */
    private val _channel = Channel<Event>(capacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * receiveAsFlow hands each event to a single collector, so it is consumed once rather than
     * replayed.
     */
    val event: Flow<Event> = _channel.receiveAsFlow()

    sealed class Event{
        data class TabDataEvent(val bannerList:List<HotTabBean> = emptyList()):Event()
    }

    data class UiState(
        val isLoading:Boolean = true,
        val isError:Boolean = false,
        val isEmpty:Boolean = false,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun getHotPanelTab() {
        viewModelScope.launch {
            when(val result = requestHotPanelTab()) {
                is Success<HotPanelTabBean?> -> {
                    val _bannerList = result.get()?.bannerList
                    // A Success whose data or bannerList is null is shown as an error, and the
                    // launch exits without sending an event.
                    val bannerList =_bannerList ?: run {
                        _uiState.update { it.copy(
                            isLoading = false,
                            isError = true
                        ) }
                        return@launch
                    }
                    if (bannerList.isEmpty()) {
                        _uiState.update { it.copy(
                            isLoading = false,
                            isEmpty = true
                        ) }
                    }else{
                        _uiState.update { it.copy(
                            isLoading = false,
                            isEmpty = false
                        ) }
                        // Sent only for a non-empty list, after the flags are updated.
                        _channel.send(Event.TabDataEvent(bannerList))
                    }
                }
                is Failure<HotPanelTabBean?> -> {
                    _uiState.update { it.copy(
                        isLoading = false,
                        isError = true
                    ) }
                }
            }
        }
    }

    private suspend fun requestHotPanelTab(): Result<HotPanelTabBean?> {
        val call = KChatRoomCallApiService.create().getHotPanelTab()

        val maxRetries = 1
        val initialDelay = 100L
        var attempt = 0

        while (attempt < maxRetries) {
            // Quadratic backoff: attempt 0 waits 0 ms, attempt 1 waits 100 ms and attempt 2 would
            // wait 400 ms.
            val retryDelay = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can run only once, so later attempts run a clone.
                val currentCall = if (call.isExecuted) {
                    call.clone()
                } else {
                    call
                }
                val response = currentCall.awaitResponse()
                return handleResponse(response)

            }catch (e: Exception){
                // Only HTTP 429 and I/O errors count as retryable.
                val shouldRetry = when (e) {
                    is HttpException -> e.code() == 429
                    is IOException -> true
                    else -> false
                }

                // With maxRetries of 1, the first attempt is also the last, so any exception here
                // becomes a Failure.
                if (attempt == maxRetries - 1 || !shouldRetry) {
                    return Failure(NetAppException(e))
                }

                // Retry-After header overrides the backoff, never going below the initial delay
                val duration = if (e is HttpException) {
                    val retryAfterHeader = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfterHeader.isNullOrEmpty()) {
                        try {
                            // The header is read as a number, 10 is added, and the result is
                            // floored at initialDelay: "5" gives max(15, 100) = 100. A value that
                            // is not a number falls back to retryDelay.
                            maxOf(10 + (retryAfterHeader.toLong()), initialDelay)

                        } catch (nfe: NumberFormatException) {
                            retryDelay
                        }
                    } else {
                        retryDelay
                    }
                } else {
                    retryDelay
                }

                delay(duration)
                attempt++
            }
        }
        return Failure(NetAppException(IllegalStateException("Unknown exception from executeWithRetry")))
        
    }

    /**
     * A non-2xx response becomes an HttpException failure. A 2xx response with a null body throws
     * at the !! and is caught into a Failure.
     */
    private fun handleResponse(response: Response<BaseResp<HotPanelTabBean?>?>): Result<HotPanelTabBean?> {

        return try {
            if (!response.isSuccessful) {
                Failure(NetAppException(HttpException(response)))
            } else {
                val resp = response.body()!!
                // Code 0 marks success, but data may still be null. Any other code passes the
                // server's code and message into the Failure.
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(code = resp.code, message = resp.message))
                }
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }
}
