/*
 * Loads pages of photo-wall entries for a cid, turns each entry into a randomly sized card, and
 * sends the cards, along with greet and fleet-join results, to the UI through one event flow.
 * getPhotoWallList keeps the lastSearchAfter cursor between calls, so each page that returns data
 * sets where the next request starts. pwClickGreet and getJoinFleetArgs each run in their own
 * coroutine and report only through events and toasts. getJoinFleetArgs may go on to
 * joinTeamFleet, which launches another coroutine. The card size bounds at the end are computed
 * from the screen width once, when the view model is built.
 */
package com.brarofen.group.fragment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.group.bean.PwFleetBean
import com.brarofen.group.bean.PhotoWallList
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.group.service.GroupService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.io.IOException
import retrofit2.HttpException
import retrofit2.awaitResponse

class MapPhotoWallViewModel : ViewModel() {
    /**
     * Has no replay, so an event emitted while nothing collects event is never delivered later.
     */
    private val _event = MutableSharedFlow<Event>()
    val event = _event.asSharedFlow()
    /**
     * Paging cursor sent with every photo-wall request; it starts empty and changes only when a
     * response carries non-null data, even when that data's list is empty.
     */
    private var lastSearchAfter = ""

    /**
     * Runs on Dispatchers.IO. Every failure, whether a thrown exception, an HTTP error or a
     * nonzero body code, ends in an empty MapPWData instead of an exception, and isSwitchData is
     * passed through unchanged.
     */
    fun getPhotoWallList(cid: Int, isSwitchData: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val call = GroupService.create().getPhotoWallList(cid, lastSearchAfter)
            val result: Result<PhotoWallList?> = try {
                // With times at 1, the loop makes one attempt and attempt == times - 1 is true at
                // once, so any failure is rethrown; a larger value turns on the backoff below.
                val times = 1
                val initialDelay = 100L
                // 请求异常时按次数重试，429 时优先参考 Retry-After 头
                val response = run retry@{
                    for (attempt in 0 until times) {
                        // Quadratic backoff: attempt 0 waits 0 ms, attempt 1 waits 100 ms and
                        // attempt 2 waits 400 ms.
                        var delayMillis = attempt * attempt * initialDelay
                        try {
                            // A Retrofit call can run only once, so any later attempt needs a
                            // clone.
                            val actualCall = if (call.isExecuted) call.clone() else call
                            return@retry actualCall.awaitResponse()
                        } catch (e: Exception) {
                            // Gives up on the last attempt, on an HttpException other than 429,
                            // and on any other exception that is not an IOException.
                            if (attempt == times - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // The header is read as a number, 10 is added and the
                                        // result is raised to at least 100, so "2" gives 100 and
                                        // "500" gives 510. A value that does not parse leaves the
                                        // backoff delay as it was.
                                        delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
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
                        // A successful response is expected to have a body; a null body makes !!
                        // throw, and the catch below turns that into a Failure.
                        val body = response.body()!!
                        // Body code 0 means success; any other code becomes a Failure carrying the
                        // server's code and message.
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
            when (result) {
                is Failure -> {
                    //请求失败的情况
                    _event.emit(Event.MapPWData(emptyList(), isSwitchData))
                }
                is Success -> {
                    val data = result.get()
                    //请求成功后的数据
                    if (data == null) {
                        //数据返回后为空的情况
                        _event.emit(Event.MapPWData(emptyList(), isSwitchData))
                    } else {
                        // A null or empty list still reaches the cursor update below.
                        if (data.list.isNullOrEmpty()) {
                            //数据为空的情况
                            _event.emit(Event.MapPWData(emptyList(), isSwitchData))
                        } else {
                            val mapBeans = mutableListOf<PwMapBean>()
                            data.list?.forEachIndexed { index, item ->
                                val attachment = item.attachment
                                // Width over height of the attachment; a missing attachment or a
                                // zero side gives a square ratio of 1, so the division below never
                                // divides by zero.
                                val ratio =
                                    if (attachment != null && attachment.width != 0 && attachment.height != 0) {
                                        attachment.width.toFloat() / attachment.height.toFloat()
                                    } else {
                                        1f
                                    }
                                // Picked again on every load, so the same item can get a different
                                // width each time; on a 1080 px wide screen the range is 432..540.
                                val cardWidth = (minCardWidth..maxChardWidth).random()
                                // Height keeps the image's shape: width 480 with an 800x600 image
                                // (ratio 4/3) gives 360, which is then raised to at least
                                // minCardHeight. The id is the index within this page, so ids
                                // restart at 0 on every page.
                                mapBeans.add(
                                    PwMapBean(
                                        id = index,
                                        pwPostCommentId = item.postCommentId,
                                        width = cardWidth,
                                        height = (cardWidth / ratio).toInt()
                                            .coerceAtLeast(minCardHeight),
                                        coverUrl = attachment?.coverUrl ?: "",
                                        pwUserId = item.userInfo?.userId ?: 0,
                                        headImg = item.userInfo?.headImg ?: "",
                                        userName = item.userInfo?.nickName ?: "",
                                        typeId = item.typeId,
                                        rightTopText = item.rightTopText ?: "",
                                        rightBottomText = item.rightBottomText ?: "",
                                        rightBottomType = item.rightBottomType
                                    )
                                )
                            }
                            _event.emit(Event.MapPWData(mapBeans, isSwitchData))
                        }
                        // Set after the event is emitted; the next call sends this cursor.
                        lastSearchAfter = data.searchAfter
                    }
                }
            }
        }
    }

    /**
     * A null response or a nonzero code counts as failure. The server message is shown when there
     * is one, otherwise fixed text.
     */
    fun pwClickGreet(userId: Int, greetPic: String) {
        viewModelScope.launch {
            try {
                val pwClickGreet =
                    GroupNetApiService.create().pwClickGreet(uid = userId, pic = greetPic)
                if (pwClickGreet != null && pwClickGreet.code == 0) {
                    _event.emit(Event.PwGreetSuccess)
                    BaseToastUtils.getInstance().showToast(pwClickGreet.message)
                } else {
                    val message = pwClickGreet?.message ?: "打招呼失败~"
                    BaseToastUtils.getInstance().showToast(message)
                    _event.emit(Event.PwGreetFailure)
                }
            } catch (e: Exception) {
                BaseToastUtils.getInstance().showToast("打招呼失败~")
                _event.emit(Event.PwGreetFailure)
            }
        }
    }

    /**
     * The returned PwFleetBean gives three outcomes: fid 0 with state 1 emits UpFleet at once, fid
     * above 0 goes on to join that fleet, and anything else is a failure. rightBottomType only
     * chooses the failure toast.
     */
    fun getJoinFleetArgs(cid: Int, pwUserId: Int, rightBottomType: Int) {
        viewModelScope.launch {
            try {
                val joinFleetArgs = GroupNetApiService.create().getJoinFleetArgs(cid, pwUserId)
                if (joinFleetArgs != null && joinFleetArgs.code == 0 && joinFleetArgs.data != null) {
                    val pwFleetBean = joinFleetArgs.data!!
                    if (pwFleetBean.fid == 0 && pwFleetBean.state == 1) {
                        _event.emit(Event.UpFleet(pwFleetBean))
                    } else if (pwFleetBean.fid > 0) {
                        //有车队，请加入车队
                        joinTeamFleet(cid, pwFleetBean)
                    } else {
                        errorToast(rightBottomType)
                        _event.emit(Event.UpFleetFailure)
                    }
                } else {
                    _event.emit(Event.UpFleetFailure)
                    errorToast(rightBottomType)
                }
            } catch (e: Exception) {
                //错误
                _event.emit(Event.UpFleetFailure)
                errorToast(rightBottomType)
            }
        }
    }

    /**
     * Only types 3, 4 and 5 show a toast; any other value fails with the event alone.
     */
    private fun errorToast(rightBottomType: Int) {
        when (rightBottomType) {
            3 -> {
                BaseToastUtils.getInstance().showToast("上车失败~")
            }
            4, 5 -> {
                BaseToastUtils.getInstance().showToast("加入歌房失败~")
            }
        }
    }

    /**
     * Launches its own coroutine, so getJoinFleetArgs returns before the join finishes. On success
     * it emits UpFleet with the same bean that was passed in.
     */
    private fun joinTeamFleet(
        cid: Int,
        pwFleetBean: PwFleetBean
    ) {
        viewModelScope.launch {
            try {
                // A null token is sent as an empty string.
                val joinFleet = GroupNetApiService.create().joinFleet(
                    cid = cid,
                    fid = pwFleetBean.fid,
                    fleet_num = pwFleetBean.fleetNum,
                    token = pwFleetBean.token.orEmpty(),
                    entrance_type = 99
                )
                if (joinFleet != null && joinFleet.code == 0) {
                    _event.emit(Event.UpFleet(pwFleetBean))
                    BaseToastUtils.getInstance().showToast(joinFleet.message)
                } else {
                    _event.emit(Event.UpFleetFailure)
                    val message = joinFleet?.message ?: "加入失败~"
                    BaseToastUtils.getInstance().showToast(message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                //错误
                _event.emit(Event.UpFleetFailure)
                BaseToastUtils.getInstance().showToast("加入失败~")
            }
        }
    }

    /**
     * Events the UI collects from event; the flag in MapPWData repeats the isSwitchData of the
     * request that produced it.
     */
    sealed interface Event {
        data class MapPWData(val items: List<PwMapBean>, val isSwitchPwData: Boolean) : Event

        object PwGreetSuccess : Event
        object PwGreetFailure : Event
        data class UpFleet(val data: PwFleetBean) : Event
        object UpFleetFailure : Event
    }

    /**
     * Computed at construction as width/2 - width/10 with integer division, so a 1080 px screen
     * gives 540 - 108 = 432.
     */
    private val minCardWidth =
        (DimensionUtil.screenWidth() / 2) - (DimensionUtil.screenWidth() / 10)
    /**
     * One tenth of the screen wider than the minimum, which is 540 on a 1080 px screen.
     */
    private val maxChardWidth = minCardWidth + (DimensionUtil.screenWidth() / 10)
    /**
     * Lower limit for card height, so very wide images do not produce flat cards.
     */
    private val minCardHeight = DimensionUtil.dp2px(150f)
}
