/*
 * A horizontal strip of team members built in code, made of a FrameLayout holding a RecyclerView
 * whose items are account ids. Call setTeamId before getTeamMembers. getTeamMembers asks the NIM
 * TeamService for the member list, keeps members still in the team and stores each account's
 * display name in an ordered map. The adapter shows that name for each account, and a tap passes
 * the account to the click listener. updateMemberInfo later edits a loaded member's name in place.
 */
package com.brarofen.nim.ui.team

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.TeamMember
import com.brarofen.nim.R

/**
 * 群聊消息列表上方的群成员条：横排列出在群的成员（群昵称，没有时为账号），点一人交给 onClickTeamMemberItem
 */
class TeamChatMsgMembersList(context: Context) : FrameLayout(context) {

    /**
     * 成员载入后的回调
     */
    interface TeamChatMsgMembersCallBack {
        fun onTeamMembersLoaded(userIds: List<String>)
    }

    private var teamId: String? = null
    private var callBack: TeamChatMsgMembersCallBack? = null
    private var onClickTeamMemberItem: ((String) -> Unit)? = null
    /**
     * Maps each account to its display name, in the order the SDK returned the members. Its keys
     * are also the adapter's data, so row positions match key order.
     */
    private val nicks = LinkedHashMap<String, String>()

    private val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.nim_item_team_chat_member) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_team_chat_member_name, nicks[item] ?: item)
        }
    }

    /**
     * A fresh copy of the keys on each read, so callers cannot change the map through it.
     */
    val teamMembersUserIds: List<String>
        get() = nicks.keys.toList()

    init {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The listener receives the account id, not the display name.
        adapter.setOnItemClickListener { _, _, position -> onClickTeamMemberItem?.invoke(adapter.getItem(position)) }
    }

    fun setTeamId(teamId: String) {
        this.teamId = teamId
    }

    fun setTeamChatMsgMembersCallBack(callBack: TeamChatMsgMembersCallBack) {
        this.callBack = callBack
    }

    fun setOnClickTeamMemberItemListener(listener: (String) -> Unit) {
        onClickTeamMemberItem = listener
    }

    fun getTeamMembers() {
        // Without a team id nothing is queried and no callback fires.
        val id = teamId ?: return
        NIMClient.getService(TeamService::class.java).queryMemberList(id)
            .setCallback(object : RequestCallbackWrapper<List<TeamMember>>() {
                override fun onResult(code: Int, result: List<TeamMember>?, exception: Throwable?) {
                    // The map is cleared on every result, including a failed query with a null
                    // result. Such a failure empties the strip and still reports an empty list to
                    // the callback.
                    nicks.clear()
                    // A repeated account overwrites the earlier entry, so each account appears
                    // once. A null teamNick falls back to the account.
                    result?.filter { it.isInTeam }?.forEach { nicks[it.account] = it.teamNick ?: it.account }
                    adapter.setList(nicks.keys.toList())
                    callBack?.onTeamMembersLoaded(teamMembersUserIds)
                }
            })
    }

    fun updateMemberInfo(account: String, teamNick: String) {
        if (nicks.containsKey(account)) {
            nicks[account] = teamNick
            // Only the changed row is redrawn. Accounts not already loaded are ignored rather than
            // added.
            adapter.notifyItemChanged(adapter.data.indexOf(account))
        }
    }

    /**
     * 语音会议结束：成员条上不再有会议入口
     */
    fun goneVoiceMeeting() {
        // Looks up a child tagged VOICE_MEETING_TAG; if none exists, nothing happens.
        findViewWithTag<android.view.View>(VOICE_MEETING_TAG)?.visibility = GONE
    }

    companion object {
        const val VOICE_MEETING_TAG = "voice_meeting"
    }
}
