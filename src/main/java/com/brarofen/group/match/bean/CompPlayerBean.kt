/*
 * Holds one competition player entry with nullable ids and texts and a nested profile; only uid
 * has a default, so all others must be passed.
 */
package com.brarofen.group.match.bean

data class CompPlayerBean(
    val playerId: String?,
    val matchId: String?,
    val stageId: String?,
    val uid: Int = 0,//选手id
    val introduction: String?,
    val userInfo: UserInfo?,
    val gameNickName: String?,
    val tier: String?
) {
    /**
     * Nested profile whose values, including age and follow state, are all nullable strings.
     */
    data class UserInfo(
        val userId: String?,
        val nickName: String?,
        val headImg: String?,
        val sex: String?,
        val age: String?,
        val online: String?,
        val isFollow: String?
    )
}
