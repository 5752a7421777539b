/*
 * After members load, smoothly scrolls the team message list, except when the page was opened from
 * a search, so the matched message stays where it is.
 */
package com.brarofen.nim.ui.team

/**
 * 群成员载入后把消息列表平滑滚到最新（搜索进来时停在命中的消息，不滚动）
 */
class TeamMembersCallBack(private val isSearch: Boolean, private val fragment: TeamMessageFragment) :
    TeamChatMsgMembersList.TeamChatMsgMembersCallBack {

    override fun onTeamMembersLoaded(userIds: List<String>) {
        if (!isSearch) {
            fragment.smoothScrollRecycleView()
        }
    }
}
