/*
 * Holds the conversation operations as stateless helpers. Each one delegates to the NIM message or
 * team service or to ApiServiceManager's contact service. SDK RecentContact objects are wrapped as
 * ConversationInfo. getSessionList loads recent contacts, attaches team data through fillTeamInfo,
 * and then filterSession drops and deletes team sessions that have no team record or that the user
 * is not in. The server contact fetches switch to Dispatchers.IO and return null when
 * contactListService is null.
 */
package com.brarofen.nim.ui.data

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.brarofen.commonnet.Result
import com.brarofen.nim.ui.data.model.ContactSelectorResp
import com.brarofen.nim.ui.data.model.ContactSelectorRespCopy
import com.brarofen.nim.ui.data.model.ContractUserInfo
import com.brarofen.nim.ui.data.model.ConversationInfo

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ConversationRepo {


    /**
     * 获取某个会话
     */
    @JvmStatic
    fun queryRecentContact(
        contactId: String?,
        sessionType: SessionTypeEnum?
    ): ConversationInfo? {
        val recentContact = NIMSDK.getMsgService().queryRecentContact(contactId, sessionType)
        // A null SDK result returns null instead of an empty ConversationInfo.
        return if (recentContact != null) ConversationInfo(recentContact) else null
    }


    @JvmStatic
    fun queryRecentContacts(
        callback: RequestCallbackWrapper<List<ConversationInfo>>,
    ) {
        NIMClient.getService(MsgService::class.java).queryRecentContacts()
            .setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                override fun onResult(code: Int, result: List<RecentContact>?, exception: Throwable?) {
                    // A null result becomes an empty list. The code and exception are forwarded
                    // unchanged.
                    callback.onResult(code,
                        result?.map { ConversationInfo(it) }?.toMutableList().orEmpty(),
                        exception)
                }
            })
    }


    suspend fun getSessionList():List<ConversationInfo>{
        // The order matters: filterSession reads teamInfo, so it must run after fillTeamInfo.
        // Without that, every team session would look team-less and be deleted.
        return withContext(Dispatchers.IO){
            val conversationInfoList = queryRecentContactsBlock().map {
                ConversationInfo(it)
            }
            val infoList = fillTeamInfo(conversationInfoList)
            return@withContext filterSession(infoList)
        }
    }


    /**
     * 填充群信息
     */
    internal fun fillTeamInfo(conversationInfoList: List<ConversationInfo>): List<ConversationInfo> {
        // The ids of all sessions, including non-team ones, are sent in a single batch team query.
        val queryTeams = conversationInfoList.map { it.contactId }
        val queryTeamListByIdBlock =
            NIMSDK.getTeamService().queryTeamListByIdBlock(queryTeams)
        conversationInfoList.forEach { conversationInfo ->
            val team = queryTeamListByIdBlock.firstOrNull {
                it.id == conversationInfo.contactId
            }
            // When no team matches, any teamInfo already on the object is left as it is.
            team?.let {
                conversationInfo.teamInfo = team
            }
        }
        return conversationInfoList
    }

    /**
     * 过滤群，删除本地未加入的群
     */
    private fun filterSession(conversationInfoList: List<ConversationInfo>): List<ConversationInfo> {
        val list = mutableListOf<ConversationInfo>()
        conversationInfoList.forEach {
            // Example: a P2P session A, a team T1 with isMyTeam true and a team T2 with no team
            // record give the list [A, T1], and T2 is deleted locally. A null isMyTeam falls to
            // the else branch and is kept.
            if (it.sessionType == SessionTypeEnum.Team) {
                if (it.teamInfo == null) {
                    deleteSession(
                        it.contactId,
                        SessionTypeEnum.Team
                    )
                } else if (it.teamInfo?.isMyTeam == false) {
                    deleteSession(
                        it.contactId,
                        SessionTypeEnum.Team
                    )

                } else {
                    list.add(it)
                }
            } else {
                list.add(it)
            }
        }
        return list
    }


    /**
     * 删除会话
     */
    fun deleteSession(
        sessionId: String,
        typeEnum: SessionTypeEnum
    ) {
        // Only the session id and type are passed. The four-argument overload below sets the
        // delete type and the ack flag.
        NIMSDK.getMsgService().deleteRecentContact2(sessionId, typeEnum)

    }

    /**
     * 删除会话，提供是否同时删除服务器会话的参数
     *
     * @param sessionId
     * @param typeEnum
     * @param deleteTypeEnum
     * @param sendAck
     */
    fun deleteSession(
        sessionId: String,
        typeEnum: SessionTypeEnum,
        deleteTypeEnum: DeleteTypeEnum, sendAck: Boolean
    ) {
        NIMSDK.getMsgService().deleteRecentContact(sessionId, typeEnum, deleteTypeEnum, sendAck)
    }

    /**
     * 查询最近联系人列表数据
     */
    internal suspend fun queryRecentContactsBlock() =
        suspendCoroutine<List<RecentContact>> { continuation ->
            NIMSDK.getMsgService().queryRecentContacts()
                .setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                    override fun onResult(code: Int, result: List<RecentContact>?, exception: Throwable?) {
                        // Any null result resumes with an empty list, whatever the code. The
                        // exception is dropped, so a failed query cannot be told apart from having
                        // no contacts.
                        continuation.resume(result ?: emptyList())
                    }
                })
        }

    //查询最大的一页历史会话列表回调
    @JvmStatic
    fun queryRecentContacts(limit: Int, callback: RequestCallbackWrapper<List<ConversationInfo>?>) {
        NIMClient.getService(MsgService::class.java).queryRecentContacts(limit)
            .setCallback(object :
                RequestCallbackWrapper<List<RecentContact>?>() {
                override fun onResult(code: Int, result: List<RecentContact>?, exception: Throwable?) {
                    // Unlike the no-argument overload, a null result is passed on as null rather
                    // than as an empty list.
                    callback.onResult(code, result?.map { ConversationInfo(it) }?.toMutableList(), exception)
                }
            })
    }
     //创建最近联系人，用于APP补充与服务器端离线消息同步之间的最近联系人列表
    @JvmStatic
     fun createEmptyRecentContact(contactId: String, sessionType: SessionTypeEnum, tag: Long, time: Long, saveToDB: Boolean): ConversationInfo? {
        // All arguments, including saveToDB, go straight to the SDK. A null contact returns null.
        val recentContact = NIMClient.getService(MsgService::class.java)
            .createEmptyRecentContact(contactId, sessionType, tag, time, saveToDB)
        return if (recentContact != null) ConversationInfo(recentContact) else null
    }

    /**
     * 约人
     */
    suspend fun fetchContactList(): List<ContractUserInfo>? = withContext(Dispatchers.IO) {
        // A null contactListService makes this and each fetch below return null without making any
        // request.
        ApiServiceManager.contactListService?.loadContactList()
    }

    /**
     * 选择联系人接口
     */

    suspend fun fetchContactSelectors(teamId: String = ""): Result<ContactSelectorResp>? = withContext(Dispatchers.IO) {
        // When teamId is left out, it defaults to the empty string.
        ApiServiceManager.contactListService?.loadContactSelectors(teamId)
    }

    /**
     * 新增联系人接口
     * @param teamId 群组ID，无群组时则传空
     * @param uid uid
     */

    suspend fun fetchContact(teamId: String = "", uid: String): Result<ContactSelectorRespCopy>? = withContext(Dispatchers.IO) {
        // When teamId is left out, it defaults to the empty string, and uid is forwarded as given.
        ApiServiceManager.contactListService?.loadContact(teamId, uid)
    }

    /**
     * 约人火语
     */
    suspend fun fetchContactListWithAddToTeam(teamId: String): List<ContractUserInfo>? =
        withContext(Dispatchers.IO) {
            // teamId is forwarded unchanged to the contact service on the IO dispatcher.
            ApiServiceManager.contactListService?.loadContactListWithAddToTeam(teamId)
        }

    /**
     * 可以邀请的群组列表
     * 踢人/禁言/退出群拉取群成员列表
     * type   3:禁言/取消    4:踢出/退出群
     */
    suspend fun fetchRemoveTeamMembersServer(teamId: String, page: Int, limit: Int, type: Int): Result<ContactSelectorResp>? =
        withContext(Dispatchers.IO) {
            // page, limit and type are passed through unchecked, so range checks are left to the
            // server.
            ApiServiceManager.contactListService?.loadRemoveTeamMembersServer(teamId, page, limit, type)
        }

}
