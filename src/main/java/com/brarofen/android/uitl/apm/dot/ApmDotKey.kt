/*
 * Groups compile-time string constants that name app modules; the object holds no state or logic,
 * only these labels.
 */
package com.brarofen.android.uitl.apm.dot

object ApmDotKey {
    const val HOME_MODULE = "首页模块"

    const val ROOM_LIST_MODULE = "厅列表模块"
    const val ROOM_MODULE = "聊天室模块"

    const val UCENTER_MODULE = "个人中心模块"
    const val LOGIN_MODULE = "登录模块"
    const val GAME_MODULE = "游戏模块"
    const val GROUP_MODULE = "广场模块"
    const val IM_MODULE = "私聊模块"

    const val RN_MODULE = "RN业务模块"
}
