package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 按 uid 查找一个联系人（fetchContactSearchUser）的返回
 */
class ContactSelectorRespCopy : Serializable
