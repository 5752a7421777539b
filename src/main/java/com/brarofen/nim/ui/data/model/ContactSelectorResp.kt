package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 选择联系人与拉取可移除群成员（fetchContactSelectors、fetchTeamForRemoveServer）的返回：联系人 list
 */
data class ContactSelectorResp(
    val list: List<ContractUserInfo>? = null,
) : Serializable
