/*
 * Finds recent contacts whose user nickname or team name contains the keyword and maps each
 * match's contactId to a ChatRecordEntity holding its latest message. A missing message service or
 * contact list yields an empty map. Later entries with the same contactId overwrite earlier ones.
 */
package com.brarofen.nim.search

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.brarofen.nim.uikit.cache.NimUserInfoCache
import com.brarofen.nim.uikit.cache.TeamDataCache

/**
 * - 昵称模糊搜索
 * */
internal suspend fun nikeNameSearch(searchKeyWord: String): Map<String, ChatRecordEntity> {
    val mutableMapOf = mutableMapOf<String, ChatRecordEntity>()
    val recentContact =
        NIMClient.getService(MsgService::class.java)?.queryRecentContactsBlock()
    recentContact?.forEach {
        val nikeName = NimUserInfoCache.getInstance().getUserName(it.contactId)
        val teamName = TeamDataCache.getInstance().getTeamById(it.contactId)
        // Despite its name, isContain is true when nothing matches. For example, with keyword
        // "ab", nickname "cab" gives false and the contact is kept, while an empty nickname falls
        // back to the team name alone.
        val isContain = when {
            nikeName == null || nikeName.isEmpty() -> {
                teamName == null || teamName.name.isNullOrEmpty() || !teamName.name.contains(
                    searchKeyWord
                )
            }
            else -> {
                // 昵称不匹配时再按群名匹配
                !nikeName.contains(searchKeyWord) && (teamName == null || teamName.name.isNullOrEmpty() || !teamName.name.contains(
                    searchKeyWord
                ))
            }
        }

        if (!isContain) {
            // Only text messages with non-empty content keep their content. Every other type is
            // stored with an empty string but still keeps its time and session type.
            val msg = when {
                it.msgType == MsgTypeEnum.text && !it.content.isNullOrEmpty() -> {
                    ChatRecordEntity(
                        it.content,
                        it?.time ?: 0L,
                        sessionType = it.sessionType
                    )
                }
                else -> {
                    ChatRecordEntity(
                        "",
                        it?.time ?: 0L,
                        sessionType = it.sessionType
                    )
                }
            }
            mutableMapOf.put(it.contactId, msg)
        }
    }
    return mutableMapOf
}
