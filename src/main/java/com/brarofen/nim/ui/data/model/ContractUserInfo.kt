package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 约人（选择联系人）列表里的一个联系人：Im/contactList 返回的 list 的一项（uid 与昵称）
 */
class ContractUserInfo(val uid: String? = null, val nickname: String? = null) : Serializable
