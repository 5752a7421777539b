/*
 * Lists the room's mini games in a RoomPlainPop panel and starts the one picked. Both requests go
 * through call, which subscribes on the io scheduler and hands each reply to a lambda on the main
 * thread. It keeps the base CommonObserver handling by calling super.onNext first.
 */
package com.brarofen.chatroom.pop.minigame

import android.content.Context
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.RoomGameBean
import com.brarofen.chatroom.pop.RoomPlainPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The room's mini games (minigame/gameList); a pick starts it in room [cid] (minigame/createGame). */
class BaseRoomGameChoosePop(context: Context, val cid: Int, val typeid: Int) : RoomPlainPop(context) {
    init {
        panel.title("房间小游戏")
        panel.cancel("关闭") { dismiss() }
        // Null or empty data shows the server's error_msg when present, else a default text, and
        // adds no items.
        call<BaseBean1<List<RoomGameBean>>>(service().getRoomGameList(cid)) { t ->
            val games = t.data
            if (games.isNullOrEmpty()) {
                panel.content(if (!t.error_msg.isNullOrEmpty()) t.error_msg else "暂无小游戏")
                return@call
            }
            for (game in games) {
                // Each item captures its own gameId for create.
                panel.addItem(game.name) { create(game.gameId) }
            }
        }
    }

    private fun create(gameId: Int) {
        // The third argument is sent empty. Error 0 closes the pop. Any other code keeps it open
        // and shows the server message or a fallback, so the user can pick again.
        call<ErrorMsgBean>(service().createGame(cid, gameId, "")) { t ->
            if (t.error == 0) {
                dismiss()
            } else {
                BaseToastUtils.getInstance().showToast(t.error_msg ?: "创建失败")
            }
        }
    }

    private fun service() = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)

    /**
     * Only onNext is overridden, so a failed request is left to CommonObserver's own error
     * handling and no lambda runs.
     */
    private fun <T : Any> call(observable: Observable<T>, onAnswer: (T) -> Unit) {
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<T>() {
                override fun onNext(t: T) {
                    super.onNext(t)
                    onAnswer(t)
                }
            })
    }
}
