/*
 * Helpers that turn NIM SDK recent contacts and session data into the app's ConversationInfo form
 * and into simple values. isMineLive inspects a conversation's notification attachment, and for
 * kick or leave notifications it asks the team service about the contact's team. The other helpers
 * map a session type to an int and join an int list into a string. The last one adds an
 * ext_push_payload entry to an IMMessage's remote extension, depending on the platform flag.
 */
package com.brarofen.nim.utils

import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.nim.bean.ExtPushPayload
import com.brarofen.nim.bean.PushOppoField
import com.brarofen.nim.ui.data.model.ConversationInfo

object ConversationUtils {
    fun isMineLive(conversationInfo: ConversationInfo): Boolean {
        if (conversationInfo.attachment is NotificationAttachment) {
            val attachment = conversationInfo.attachment as NotificationAttachment
            // A team-dismissed notification returns true before the team service is queried.
            if (attachment.type == NotificationType.DismissTeam) {
                return true
            }
            // The lookup runs for every other notification type; a null result makes the
            // kick/leave check below fail, so the method returns false.
            val queryTeamBlock = NIMSDK.getTeamService().queryTeamBlock(conversationInfo.contactId)
            if ((attachment.type == NotificationType.KickMember || attachment.type == NotificationType.LeaveTeam) && queryTeamBlock != null && !queryTeamBlock.isMyTeam) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun convertConversationInfo(list: List<RecentContact>): List<ConversationInfo> {
        val arrayList = ArrayList<ConversationInfo>(list.size)
        for (recentContact in list) {
            arrayList.add(ConversationInfo(recentContact))
        }
        return arrayList
    }

    @JvmStatic
    fun getSessionType(sessionTypeEnum: SessionTypeEnum?): Int {
        if (sessionTypeEnum == null) {
            return 0
        }
        // Team maps to 1; P2P and every other type, like null, map to 0.
        return if (sessionTypeEnum == SessionTypeEnum.Team) 1 else 0
    }

    @JvmStatic
    fun listIsolateBy(list: List<Int>?, isolate: String): String {
        // Null and empty lists both give ""; for example, [3, 7] joined with "," gives "3,7".
        if (list.isNullOrEmpty()) return ""
        return try {
            list.joinToString(isolate)
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    /**
     * 为消息添加 ext_push_payload 用来穿透推
     */
    fun putMessageExtPushPayload(message: IMMessage): IMMessage {
        // When isUseTxcUI() is false, the message is returned unchanged.
        if (PlatformUtil.isUseTxcUI()) {
            // Existing remote extension entries are kept and only the ext_push_payload key is
            // added or overwritten; a missing map is replaced by a new one.
            val extension = message.remoteExtension
                ?: mutableMapOf()
            val category = if (PlatformUtil.isUseTxcUI()) "143245" else "144703"
            val pushField = PushOppoField("push_oplus_category_content")
            extension["ext_push_payload"] = GsonUtil.toJson(
                ExtPushPayload(channel_id = category, oppoField = pushField)
            )
            // Assigning the map back matters when it was newly created, because otherwise the
            // message would not carry it.
            message.remoteExtension = extension
        }
        return message
    }
}
