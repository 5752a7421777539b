/*
 * Delegates every RecentContact member to the wrapped contact. teamInfo is the only added state
 * and stays null until it is assigned.
 */
package com.brarofen.nim.ui.data.model

import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.model.Team

/**
 * 会话列表的一项：最近联系人本身，群会话另带查到的群信息
 */
class ConversationInfo(recentContact: RecentContact) : RecentContact by recentContact {
    var teamInfo: Team? = null
}
