/*
 * Loads a paged photo-wall ranking, a RankShowToMineBtn flag and claimed rank rewards, and reports
 * each outcome to the UI as an Event on one shared flow. Each public method starts a coroutine in
 * viewModelScope and calls a private suspend function, which runs a Retrofit call and maps it to
 * Success or Failure. The public method then emits the matching event or shows a toast. The
 * ranking requests share one paging cursor in pageSearchAfter. Changing rankType, timeDimension or
 * subCycleType without isRefresh true sends the old list's cursor with the new parameters.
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
import com.brarofen.group.bean.PhotoRankBean
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.bean.RankRewardItemBean
import com.brarofen.group.bean.RankShowToMineBtn
import com.brarofen.group.service.GroupNetApiService

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import retrofit2.HttpException
import retrofit2.awaitResponse

class PhotoWallSubTabListViewModel : ViewModel() {
    /**
     * Events are the only output to the UI. isRefresh echoes the request flag so the collector can
     * tell a first page from a later one.
     */
    sealed interface Event {
        data class LoadListDataError(val isRefresh: Boolean = true) : Event
        data class LoadListData(
            val list: List<PhotoWallItem>,
            val hasNext: Boolean = false,
            val isRefresh: Boolean = true,
            val isMinePosition: Boolean = false
        ) : Event

        /**
         * itemPos and userId pass through from getMyReward unchanged, so the collector can match
         * the rewards to the row that asked for them.
         */
        data class MyReward(val itemPos: Int, val userId: Int, val rewards: List<RankRewardItemBean>) : Event
        data class ControlBtn(val isShow: Boolean) : Event
    }

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until the current collectors take it.
     */
    private val _event = MutableSharedFlow<Event>()
    val event: SharedFlow<Event> = _event.asSharedFlow()
    /**
     * Server cursor for the next page. It is empty for the first page and changes only after a
     * successful, non-null page.
     */
    private var pageSearchAfter = ""
    fun getRankListData(
        isRefresh: Boolean,
        rankType: Int,
        timeDimension: Int,
        subCycleType: Int,
        reachMePosition: Int = 0
    ) {
        viewModelScope.launch {
            // Clearing the cursor makes this request start again from the first page.
            if (isRefresh) {
                pageSearchAfter = ""
            }
            // reachMePosition is forwarded as is. Only the value 1 marks the resulting event as
            // isMinePosition.
            when (val result =
                getRankListDataServer(rankType, timeDimension, subCycleType, pageSearchAfter, reachMePosition)) {
                is Failure -> {
                    _event.emit(Event.LoadListDataError(isRefresh))
                }

                is Success -> {
                    val rankBean = result.get()
                    // A Success whose data is null is reported the same way as a Failure, through
                    // the else branch.
                    if (rankBean != null) {
                        _event.emit(
                            Event.LoadListData(
                                rankBean.list ?: listOf(),
                                rankBean.hasNext,
                                isRefresh,
                                reachMePosition == 1
                            )
                        )
                        // The cursor advances after the event is emitted. If the server sends no
                        // searchAfter, the next request sends an empty cursor, the same as a
                        // refresh.
                        pageSearchAfter = rankBean.searchAfter ?: ""
                    } else {
                        _event.emit(Event.LoadListDataError(isRefresh))
                    }
                }
            }

        }
    }

    /**
     * Any failure, a null body or a missing showButton all resolve to ControlBtn(false). The
     * collector gets true only when the server returns showButton true.
     */
    fun isRankShowToMineBtn(
        rankType: Int,
        timeDimension: Int,
        subCycleType: Int,
    ) {
        viewModelScope.launch {
            when (val result =
                isRankShowToMineBtnServer(rankType, timeDimension, subCycleType)) {
                is Failure -> {
                    _event.emit(Event.ControlBtn(false))
                }

                is Success -> {
                    val rankShowToMineBtn = result.get()
                    _event.emit(Event.ControlBtn(rankShowToMineBtn?.showButton ?: false))
                }
            }

        }
    }

    /**
     * Unlike the other two actions, failures here become a toast rather than an event. Only a
     * non-empty reward list produces an event.
     */
    fun getMyReward(
        itemPos: Int,
        userId: Int,
        rankType: Int,
        timeDimension: Int,
        rank: Int,
    ) {
        viewModelScope.launch {
            when (val result = getMyRewardServer(rankType, timeDimension, rank)) {
                is Failure -> result.apply {
                    // The server's message is shown when present, otherwise the fixed fallback
                    // text.
                    val exception = (exception as AppException)
                    BaseToastUtils.getInstance().showToast(exception.message ?: "领奖失败~")
                }

                is Success -> result.apply {
                    val rewards = this@apply.get()
                    // A null or empty reward list counts as a failure. The toast is shown and
                    // return@launch ends the coroutine before any event is emitted.
                    if (rewards.isNullOrEmpty()) {
                        BaseToastUtils.getInstance().showToast("领奖失败~")
                        return@launch
                    }
                    _event.emit(Event.MyReward(itemPos, userId, rewards))
                }
            }

        }
    }

    /**
     * Maps the reward call into a Result. HTTP success with body code 0 gives Success of
     * body.data. A non-zero code gives a Failure carrying that code and message. A non-2xx status
     * gives a Failure wrapping an HttpException, and any thrown exception gives a Failure wrapping
     * it.
     */
    private suspend fun getMyRewardServer(
        rankType: Int,
        timeDimension: Int,
        rank: Int
    ): Result<List<RankRewardItemBean>?> {
        // The service is created for each request and the call is only built here. Nothing is sent
        // until awaitResponse.
        val call = GroupNetApiService.create().getRankListReward(
            rankType, timeDimension, rank
        )
        return try {
            // Only HTTP 429 and I/O errors are retried, honouring Retry-After
            val times = 1
            val initialDelay = 100L
            // run with return@run lets the loop hand back the first response received as the value
            // of the block.
            val response = run {
                for (attempt in 0 until times) {
                    // The back-off grows with the square of the attempt number. For example,
                    // attempt 2 with a 100 ms base would wait 400 ms.
                    var delayMs = attempt * attempt * initialDelay
                    try {
                        // A Retrofit Call can be executed only once, so a later attempt works on a
                        // clone.
                        val actualCall = if (call.isExecuted) call.clone() else call
                        return@run actualCall.awaitResponse()
                    } catch (e: Exception) {
                        // Rethrows when this is the last attempt, or when the error is neither
                        // HTTP 429 nor an IOException.
                        if (attempt == times - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // The header value gets 10 added and a floor of initialDelay,
                                    // so "3" gives 13, which is raised to 100. A non-numeric value
                                    // keeps the square-based delay.
                                    delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMs)
                    }
                }
                // Reachable only if the loop runs zero times, since a final attempt either returns
                // or throws. The outer catch turns this into a Failure.
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            // This inner catch covers reading and mapping the body, so an error there also becomes
            // a Failure instead of escaping the coroutine.
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val body = response.body()!!
                    // Code 0 is the only application-level success. body.data may still be null,
                    // and the callers check for that.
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
    }


    /**
     * Same request and mapping pattern as getMyRewardServer, for one ranking page. searchAfter is
     * the cursor from the previous page, and reachMePosition is forwarded untouched.
     */
    private suspend fun getRankListDataServer(
        rankType: Int,
        timeDimension: Int,
        subCycleType: Int,
        searchAfter: String? = null,
        reachMePosition: Int = 0
    ): Result<PhotoRankBean?> {
        val call = GroupNetApiService.create()
            .getPhotoWallRankList(
                rankType, timeDimension, subCycleType, searchAfter, reachMePosition
            )
        return try {
            // Only HTTP 429 and I/O errors are retried, honouring Retry-After
            val times = 1
            val initialDelay = 100L
            val response = run {
                for (attempt in 0 until times) {
                    var delayMs = attempt * attempt * initialDelay
                    try {
                        // Cloning keeps each attempt on a fresh call, because the call object is
                        // built once outside the loop.
                        val actualCall = if (call.isExecuted) call.clone() else call
                        return@run actualCall.awaitResponse()
                    } catch (e: Exception) {
                        if (attempt == times - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMs)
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
    }


    /**
     * Same request and mapping pattern again, for the RankShowToMineBtn flag. A body code other
     * than 0 yields a Failure, which the caller turns into ControlBtn(false).
     */
    private suspend fun isRankShowToMineBtnServer(
        rankType: Int,
        timeDimension: Int,
        subCycleType: Int,
    ): Result<RankShowToMineBtn?> {
        val call = GroupNetApiService.create().isRankShowToMineBtnServer(
            rankType, timeDimension, subCycleType
        )
        return try {
            // Only HTTP 429 and I/O errors are retried, honouring Retry-After
            val times = 1
            val initialDelay = 100L
            val response = run {
                for (attempt in 0 until times) {
                    var delayMs = attempt * attempt * initialDelay
                    try {
                        val actualCall = if (call.isExecuted) call.clone() else call
                        return@run actualCall.awaitResponse()
                    } catch (e: Exception) {
                        if (attempt == times - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMs)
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
                        Failure(NetAppException(null, body.code, body.message))
                    }
                } else {
                    // A non-2xx status does not throw here. It is wrapped straight into a Failure,
                    // and the caller treats it like any other failure.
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
