/*
 * Fetches one team's contribution ranking once at construction on an io thread. On the main
 * thread, it fills the panel with one numbered row per entry, in the order the server returns
 * them. Only cid and teamId are sent.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.chatroom.bean.PkSkillDevoteListBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A team's contribution list in the team PK room (team 1 red, 2 blue) of room [cid]
 * (chatroom.pk/getDevoteList).
 */
class BaseChatRoom58PkRankPop(context: Context, val typeid: Int, val cid: Int, val teamId: Int) : RoomPlainXPop(context) {
    init {
        // Any teamId other than 1, including 0, is titled as the blue team.
        panel.title(if (teamId == 1) "红队贡献榜" else "蓝队贡献榜")
        panel.cancel("关闭") { dismiss() }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getDevoteList(cid, teamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<PkSkillDevoteListBean>>() {
                override fun onNext(t: BaseResp<PkSkillDevoteListBean>) {
                    super.onNext(t)
                    val list = t.data?.list
                    if (list.isNullOrEmpty()) {
                        // The server message is shown only when the code is nonzero and the
                        // message is non-empty. An empty list with code 0, or an error without a
                        // message, shows the no-data text.
                        panel.content(if (t.code != 0 && !t.message.isNullOrEmpty()) t.message else "暂无数据")
                        return
                    }
                    // Rows read rank, name, score; for example, index 0, nickname A and score 250
                    // give "1  A  250". A null nickname leaves the name empty.
                    list.forEachIndexed { index, item ->
                        panel.addItem("${index + 1}  ${item.nickname ?: ""}  ${item.score}")
                    }
                }
            })
    }
}
