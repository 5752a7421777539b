/*
 * A dialog fragment that reads cid and songCode from its arguments, fetches the room's order list
 * over RxJava and adds one row per order on the main thread. A row whose song code equals songCode
 * gets a play mark. getInstance stores typeid and showSinging, but onPanel does not read them.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import com.brarofen.chatroom.bean.KtvRoomSongOrderBean
import com.brarofen.chatroom.pop.RoomPlainDialogFragment
import com.brarofen.chatroom.pop.RoomPlainPanel
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The KTV room's ordered songs of room [cid] (ktv/orderList), the song now sung ([songCode])
 * marked.
 */
class BaseKTVSongRoomDialogFragment : RoomPlainDialogFragment() {

    override fun onPanel(panel: RoomPlainPanel, args: Bundle) {
        val songCode = args.getString("songCode") ?: ""
        panel.title("已点歌曲")
        panel.cancel("关闭") { dismissAllowingStateLoss() }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getKtvRoomSongOrderList(args.getInt("cid"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<KtvRoomSongOrderBean>>() {
                override fun onNext(t: BaseResp<KtvRoomSongOrderBean>) {
                    super.onNext(t)
                    val list = t.data?.list
                    if (list.isNullOrEmpty()) {
                        // The server message is shown only for a non-zero code that has text;
                        // anything else, including a successful empty list, shows 暂无点歌.
                        panel.content(if (t.code != 0 && !t.message.isNullOrEmpty()) t.message else "暂无点歌")
                        return
                    }
                    for (order in list) {
                        // An empty songCode marks nothing, even when an order's song_code is also
                        // empty; for example, songCode "A1" and an order with song_code "A1" gives
                        // "▶ name  nickname".
                        val mark = if (songCode.isNotEmpty() && order.song_code == songCode) "▶ " else ""
                        // A null name or nickname prints as empty, and the two are joined by two
                        // spaces.
                        panel.addItem(mark + (order.name ?: "") + "  " + (order.nickname ?: ""))
                    }
                }
            })
    }

    companion object {
        @JvmStatic
        fun getInstance(cid: Int, typeid: Int, songCode: String?, showSinging: Boolean): BaseKTVSongRoomDialogFragment {
            val fragment = BaseKTVSongRoomDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt("cid", cid)
                putInt("typeid", typeid)
                putString("songCode", songCode)
                putBoolean("showSinging", showSinging)
            }
            return fragment
        }
    }
}
