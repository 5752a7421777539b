/*
 * Loads one page of achievement-wall grade cards for a group through GroupService and reports the
 * outcome as events. getAchieveWallData launches a coroutine in viewModelScope and awaits the
 * Retrofit call inside a retry loop. It maps the response into Success or Failure, then emits
 * either ReturnCards or DataError on the shared event flow. Callers must collect event to see
 * results, since nothing is returned directly.
 */
package com.brarofen.group.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.group.bean.AchieveWall2Bean
import com.brarofen.group.service.GroupService
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class AchieveWallTabViewModel : ViewModel() {
    /**
     * Every outcome of a load reaches the UI as one of these two events.
     */
    interface Event {
        data class ReturnCards(
            val list: List<AchieveWall2Bean.AchieveGradeCardsInfo>
        ) : Event

        object DataError : Event
    }

    /**
     * Created with no replay or buffer, so emit suspends until current collectors take the event,
     * and an event emitted while nothing collects is lost.
     */
    private val _event = MutableSharedFlow<Event>()
    val event: SharedFlow<Event> = _event.asSharedFlow()

    fun getAchieveWallData(groupId: Int, page: Int) {
        viewModelScope.launch {
            // Requests pages of 10 items.
            val call = GroupService.create().getAchieveWallDataJava(groupId, page, 10)
            val result: Result<AchieveWall2Bean.DataBean> = try {
                // With one attempt the loop makes a single call, and any exception from it is
                // rethrown at once.
                val maxAttempts = 1
                val initialDelay = 100L
                lateinit var response: Response<BaseResp<AchieveWall2Bean.DataBean>>
                var attempt = 0
                // Retries only on IOException or HTTP 429, honouring a Retry-After header
                while (true) {
                    if (attempt >= maxAttempts) {
                        // Reached only if the loop uses up its attempts without breaking or
                        // throwing.
                        throw IllegalStateException("Unknown exception from executeWithRetry")
                    }
                    // The backoff grows with the square of the attempt number: attempt 0 waits 0
                    // ms and attempt 2 waits 400 ms.
                    var delayMs = attempt * attempt * initialDelay
                    try {
                        // A Retrofit Call can run only once, so later attempts use a fresh clone.
                        val attemptCall = if (call.isExecuted) call.clone() else call
                        response = attemptCall.awaitResponse()
                        break
                    } catch (e: Exception) {
                        if (attempt == maxAttempts - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (retryAfter != null && retryAfter.isNotEmpty()) {
                                try {
                                    // A Retry-After of "3" gives 13, which is raised to the 100 ms
                                    // floor; a non-numeric value keeps the backoff delay.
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
                        // A null body throws here, and the catch below turns that into a Failure.
                        val body = response.body()!!
                        // A code of 0 in the wrapper means success; any other code becomes a
                        // Failure carrying the server's code and message.
                        if (body.code == 0) {
                            Success(body.data)
                        } else {
                            Failure(NetAppException(null, body.code, body.message))
                        }
                    } else {
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                // Catches exceptions rethrown by the retry loop, so network errors also end as a
                // Failure.
                Failure(NetAppException(e))
            }

            when (result) {
                is Failure -> _event.emit(Event.DataError)
                is Success -> {
                    val data = result.get()
                    if (data != null) {
                        // The server's list is passed on only when the requested page is within
                        // data.size.
                        if (page <= data.size) {
                            _event.emit(Event.ReturnCards(data.list))
                        } else {
                            _event.emit(Event.ReturnCards(emptyList())) // “已到底”用空列表表达
                        }
                    } else {
                        // A successful response without data is reported as an error.
                        _event.emit(Event.DataError)
                    }
                }
            }
        }
    }
}
