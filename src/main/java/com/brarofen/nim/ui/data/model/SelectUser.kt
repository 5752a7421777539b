package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * @ 选人弹窗里选中的一人；userId 为空表示「所有人」
 */
data class SelectUser(val userId: String?, val nickname: String) : Serializable
