/*
 * The speed game's invite list. The panel holds a search field and a nested list. Each load
 * replaces users and rebuilds the rows through showUsers, and so does addTopData.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.activityroom.RecommendUserInfo
import com.brarofen.chatroom.bean.activityroom.SpeedInitiateTeamData
import com.brarofen.chatroom.bean.activityroom.SpeedRecommendData

/**
 * The speed game's invite list of room [cid]: users the server recommends (speed/recommendList)
 * or finds by a typed word (speed/searchUser); inviting one asks speed/initiateTeam. Users who
 * come online are put on top (addTopData). [callBack] is the seat view's gift sender.
 */
class SpeedInviteSearchPop(context: Context, val cid: Int, val callBack: SpeedInvitedCallBack?) : RoomPlainPop(context) {
    /**
     * The source of truth for the rows; showUsers redraws list from it.
     */
    private val users = ArrayList<RecommendUserInfo>()
    /**
     * A separate container, so rebuilding the rows never removes the search field.
     */
    private val list = LinearLayout(context)
    val dataSize: Int
        get() = users.size

    init {
        panel.title("邀请CP")
        val input = EditText(context)
        input.hint = "搜索昵称"
        // The search field goes first, above the user rows.
        panel.llItems.addView(input)
        list.orientation = LinearLayout.VERTICAL
        panel.llItems.addView(list)
        panel.cancel("关闭") { dismiss() }
        panel.sure("搜索") {
            val kw = input.text.toString().trim()
            // An empty keyword falls back to the recommend list instead of searching.
            if (kw.isEmpty()) getSpeedRecommendList() else load { it.speedInviteSearch(kw, cid) }
        }
        getSpeedRecommendList()
    }

    fun getSpeedRecommendList() {
        load { it.getSpeedRecommendList(cid) }
    }

    private fun load(call: (com.brarofen.chatroom.service.ChatRoomService) -> io.reactivex.Observable<com.brarofen.commonnet.model.BaseResp<SpeedRecommendData>>) {
        speedCall(call) { data, msg ->
            users.clear()
            data?.list?.let { users.addAll(it) }
            // The server's message is shown only when the answer carried no data.
            if (data == null && !msg.isNullOrEmpty()) BaseToastUtils.getInstance().showToast(msg)
            showUsers()
        }
    }

    fun addTopData(user: RecommendUserInfo) {
        // Any entry with the same uid is removed first, so a user appears once, at index 0.
        users.removeAll { it.uid == user.uid }
        users.add(0, user)
        showUsers()
    }

    private fun showUsers() {
        list.removeAllViews()
        for (user in users) {
            // Each row invites its user when tapped.
            val row = panel.addItem((user.nickname ?: "") + "  邀请") { invite(user) }
            // addItem appends to llItems, so the row is detached and moved into the nested list.
            panel.llItems.removeView(row)
            list.addView(row)
        }
        // Clearing the content would hide it, so the next line sets the visibility explicitly.
        panel.content(if (users.isEmpty()) "暂无用户" else null)
        panel.tvContent.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun invite(user: RecommendUserInfo) {
        // A null uid is sent as an empty string. The toast reports success only when the answer
        // carried data.
        speedCall<SpeedInitiateTeamData>({ it.sendSpeedInitiateTeam(cid, user.uid ?: "", 1) }) { data, msg ->
            BaseToastUtils.getInstance().showToast(if (data != null) "已发送邀请" else (msg ?: "邀请失败"))
        }
    }
}
