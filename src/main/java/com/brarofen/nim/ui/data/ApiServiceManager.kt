/*
 * Holds one lazily built ContactListService over IMServer.getIMApiService(). Each method is a thin
 * suspend call that turns the response into a Result through toResult. The two list helpers unwrap
 * that Result to the contact list, or to null on failure. They differ only in passing null or a
 * teamId to fetchContactSelectors.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.Result
import com.brarofen.commonnet.toResult
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.ContactSelectorResp
import com.brarofen.nim.ui.data.model.ContactSelectorRespCopy
import com.brarofen.nim.ui.data.model.ContractUserInfo

/**
 * 消息模块按用途分组的服务端接口；contactListService 为联系人相关（在 IO 线程上调用）
 */
object ApiServiceManager {

    /**
     * Built on first access and reused afterwards. Its nullable type makes callers use safe calls.
     */
    val contactListService: ContactListService? by lazy { ContactListService(IMServer.getIMApiService()) }

    /**
     * 联系人：约人列表、选择联系人、按 uid 查联系人、可移除的群成员
     */
    class ContactListService(private val api: BrarofenImService) {

        /**
         * 约人列表（不限群）；请求失败时为 null
         */
        suspend fun loadContactList(): List<ContractUserInfo>? =
            api.fetchContactSelectors(null).toResult().get()?.list

        /**
         * 可拉进群 teamId 的联系人；请求失败时为 null
         */
        suspend fun loadContactListWithAddToTeam(teamId: String): List<ContractUserInfo>? =
            api.fetchContactSelectors(teamId).toResult().get()?.list

        /**
         * Keeps the whole Result, so the caller can tell a failure from an empty list.
         */
        suspend fun loadContactSelectors(teamId: String): Result<ContactSelectorResp> =
            api.fetchContactSelectors(teamId).toResult()

        suspend fun loadContact(teamId: String, uid: String): Result<ContactSelectorRespCopy> =
            api.fetchContactSearchUser(teamId, uid).toResult()

        /**
         * page, limit and type are passed to the server unchanged.
         */
        suspend fun loadRemoveTeamMembersServer(teamId: String, page: Int, limit: Int, type: Int): Result<ContactSelectorResp> =
            api.fetchTeamForRemoveServer(teamId, page, limit, type).toResult()
    }
}
