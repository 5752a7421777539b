package com.brarofen.post.bean

/**
 * CP配对首页展示
 */
data class HomeListCpMatchBean(
    val userNum: Int = 0,
    val userList: MutableList<CpUserInfo>? = null,
    val calendar: CalendarBean?
)
