/*
 * Fetches group details, follows or unfollows a group, and checks whether the user may publish in
 * a room, each in its own coroutine on viewModelScope. Outcomes reach the UI as Event values on
 * one shared flow instead of return values, and the follow request also shows toasts. The detail
 * request runs a Retrofit call through an inline retry loop and maps a body code of 0 to Success
 * and anything else to Failure.
 */
package com.brarofen.group.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.group.bean.GroupDetailsBean
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.group.service.GroupService

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import retrofit2.HttpException
import retrofit2.awaitResponse

class GroupDetailsViewModel : ViewModel() {

    /**
     * No replay or buffer is set, so an event emitted while nothing collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val _event = MutableSharedFlow<Event>()

    val event: SharedFlow<Event> = _event.asSharedFlow()

    sealed interface Event {
        data class BuilderPage(val data: GroupDetailsBean.DataBean?) : Event
        data class FollowSuccess(val follow: Boolean) : Event
        object FollowFailure : Event
        data class CheckPublishResult(val canPublish: Boolean, val message: String?) : Event
    }

    fun getGroupDetail(groupId: Int, cid: Int) {

        viewModelScope.launch {
            val call = GroupService.create().getGroupDetailWith(groupId, cid)
            val result: Result<GroupDetailsBean.DataBean?> = try {
                // With times = 1 the loop makes a single attempt: an exception at attempt 0 meets
                // attempt == times - 1 and is rethrown, so the backoff and Retry-After handling
                // apply only when times is larger.
                val times = 1
                val initialDelay = 100L
                // Retries only on HTTP 429 or I/O errors, honouring a Retry-After header when present
                val response = run retry@{
                    var attempt = 0
                    while (attempt < times) {
                        // Quadratic backoff: attempt 0 waits 0 ms, attempt 1 waits 100 ms, attempt
                        // 2 waits 400 ms.
                        var delayTime = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can run only once, so a later attempt clones the
                            // already executed call.
                            val retryCall = if (call.isExecuted) call.clone() else call
                            return@retry retryCall.awaitResponse()
                        } catch (e: Exception) {
                            if (attempt == times - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // The header value plus 10 is floored at initialDelay, so
                                        // "3" gives 13 and then 100 ms; an unparsable value keeps
                                        // the backoff delay.
                                        delayTime = (10 + retryAfter.toLong()).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                        }
                        delay(delayTime)
                        attempt++
                    }
                    // Reached only when times is zero or less, because every attempt either
                    // returns or rethrows on the last pass.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        // A null body throws here and the catch below turns it into a Failure,
                        // like any other exception in this block.
                        val body = response.body()!!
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
                Failure(NetAppException(e))

            }
            // A Failure ends without any event, and a Success whose data is null emits nothing
            // either.
            when (result) {
                is Failure -> return@launch
                is Success -> result.get()?.let {
                    _event.emit(Event.BuilderPage(it))
                }
            }
        }
    }

    fun followGroup(follow: Boolean, groupId: Int) {
        viewModelScope.launch{
            val errorMessage = "关注失败~"
            try {
                val resp = GroupNetApiService
                    .create()
                    .followGroup(groupId, if (follow) 1 else 2)
                // A null response counts as a failure just like a nonzero code; the server message
                // is shown when present, otherwise the fallback text for the chosen action.
                if (resp == null || resp.code != 0) {
                    BaseToastUtils.getInstance().showToast(
                        resp?.message ?: if (follow) {
                            errorMessage
                        } else {
                            "取消关注失败~"
                        }
                    )
                    _event.emit(Event.FollowFailure)
                    return@launch
                }
                _event.emit(Event.FollowSuccess(follow))
                BaseToastUtils.getInstance()
                    .showToast(resp.message ?: if (follow) "关注成功" else "取消关注成功")

            } catch (e: Exception) {
                // Any thrown exception, including one from creating the service, ends as
                // FollowFailure with fallback text instead of a server message.
                e.printStackTrace()
                _event.emit(Event.FollowFailure)
                BaseToastUtils.getInstance().showToast(if (follow) errorMessage else "取消关注失败~")

            }
        }
    }

    fun checkUserCanPublish(roomId: Int) {
        viewModelScope.launch {
            try {
                val resp = GroupNetApiService.create().checkUserCanPublish(roomId)
                // A null response makes resp?.code null, so it takes the false branch with a null
                // message.
                if (resp?.code == 0) {
                    _event.emit(Event.CheckPublishResult(true, null))
                } else {
                    _event.emit(Event.CheckPublishResult(false, resp?.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions report false with a fixed message, while the else branch above passes
                // the server's message through.
                _event.emit(Event.CheckPublishResult(false, "网络异常，请稍后重试"))
            }
        }
    }
}
