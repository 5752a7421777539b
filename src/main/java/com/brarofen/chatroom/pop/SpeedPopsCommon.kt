/*
 * Holds the speed game's shared helpers: a request runner that passes data only on code 0, a
 * name-pair formatter, and a ranking loader built from both.
 */
package com.brarofen.chatroom.pop

import com.brarofen.chatroom.bean.activityroom.ActivitySpeedBaseData
import com.brarofen.chatroom.bean.activityroom.SpeedRankData
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The speed game's requests, answered on the main thread; [onData] gets the answer's data (or null) and message. */
internal fun <T> speedCall(call: (ChatRoomService) -> Observable<BaseResp<T>>, onData: (T?, String?) -> Unit) {
    // The request runs on the IO scheduler, and onData runs on the main thread.
    call(CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : CommonObserver<BaseResp<T>>() {
            override fun onNext(t: BaseResp<T>) {
                super.onNext(t)
                // Data is passed only when code is 0, but the message is passed either way.
                // Callers read data == null as failure and show msg.
                onData(if (t.code == 0) t.data else null, t.message)
            }
        })
}

/**
 * Null users or nicknames become empty text; two nulls give " ❤ ".
 */
internal fun speedPair(a: ActivitySpeedBaseData.GameUserInfo?, b: ActivitySpeedBaseData.GameUserInfo?): String =
    (a?.nickname ?: "") + " ❤ " + (b?.nickname ?: "")

/** The speed game's ranking (speed/getRankList, [limit] rows) into [panel]. */
internal fun showSpeedRank(panel: RoomPlainPanel, cid: Int, limit: Int) {
    // limit sets how many rows the server is asked for.
    speedCall<SpeedRankData>({ it.getSpeedRankList(cid, limit) }) { data, msg ->
        val list = data?.list
        // A missing or empty list shows the server message when there was no data, and the no-data
        // text otherwise.
        if (list.isNullOrEmpty()) {
            panel.content(if (data == null && !msg.isNullOrEmpty()) msg else "暂无数据")
            return@speedCall
        }
        // Ranks count from 1. For example, the first item reads "1  A ❤ B  " followed by its
        // score.
        list.forEachIndexed { index, item ->
            panel.addItem("${index + 1}  ${speedPair(item.user_info, item.teammate_info)}  ${item.score}")
        }
    }
}
