/*
 * Loads one page of a group's post list and reports the outcome as a one-shot event. getListData
 * launches a coroutine in viewModelScope, awaits the Retrofit call inside an inline retry loop,
 * and maps the response and its body code to Success or Failure. A failure shows a toast and a
 * LoadData event is emitted, carrying back the caller's type. The shared flow has no replay, so
 * collectors get only events emitted while they are subscribed.
 */
package com.brarofen.group.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.AppException
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.group.bean.GroupPostListBean
import com.brarofen.group.service.GroupService
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.awaitResponse

class GroupDetailItemViewModel : ViewModel() {

    private val _event = MutableSharedFlow<Event>()
    val event = _event.asSharedFlow()

    /**
     * pageCursor is passed straight to the service and may be null; type is not used for the
     * request and is only echoed back in the emitted event.
     */
    fun getListData(tab: Int, groupId: Int, pageCursor: String?, type: Int) {
        viewModelScope.launch {
            val call = GroupService.create().getGroupPostList(groupId, tab, pageCursor)
            val result: Result<GroupPostListBean.DataBean?> = try {
                val response = run {
                    // Retries I/O failures and HTTP 429 (honouring Retry-After) until the attempt limit
                    val maxAttempts = 1
                    val initialDelay = 100L
                    for (attempt in 0 until maxAttempts) {
                        // Quadratic backoff: attempt 2 would wait 2 × 2 × 100 = 400 ms.
                        var delayMillis = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can run only once, so a repeat attempt needs a fresh
                            // clone.
                            return@run (if (call.isExecuted) call.clone() else call).awaitResponse()
                        } catch (e: Exception) {
                            val retriable = if (e is HttpException) e.code() == 429 else e is IOException
                            // With maxAttempts of 1, the first attempt is also the last, so any
                            // exception is rethrown without delay.
                            if (attempt == maxAttempts - 1 || !retriable) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // A header of "3" gives 3 + 10 = 13, which is raised to
                                        // 100; a non-numeric value keeps the backoff delay.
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
                        // A null body throws here and is turned into a Failure by the catch below.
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
                is Failure -> {
                    // The fixed text is used when the exception carries no message.
                    BaseToastUtils.getInstance().showToast((result.exception as AppException).message ?: "列表获取失败")
                    _event.emit(Event.LoadData(success = false, type = type))
                }
                is Success -> {
                    val data = result.get()
                    // A zero code with null data is still reported as a failed load.
                    if (data != null) {
                        _event.emit(Event.LoadData(success = true, data = data, type = type))
                    } else {
                        BaseToastUtils.getInstance().showToast("列表获取失败")
                        _event.emit(Event.LoadData(success = false, data = null, type = type))
                    }
                }
            }
        }
    }

    sealed interface Event {
        data class LoadData(
            val success: Boolean,
            val data: GroupPostListBean.DataBean? = null,
            val type: Int,
        ) : Event
    }
}
