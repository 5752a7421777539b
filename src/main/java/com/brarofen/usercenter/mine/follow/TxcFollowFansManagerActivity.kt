package com.brarofen.usercenter.mine.follow

/**
 * The Txc follow manager: the follow list with unfollow, then the fans (Attention/fans) as plain
 * rows.
 */
class TxcFollowFansManagerActivity : FollowManagerActivity() {

    override val pageTitle = "关注与粉丝管理"

    override suspend fun afterFollows() {
        val fans = try {
            api().fansList(1, PAGE_SIZE).data.orEmpty()
        } catch (e: Exception) {
            return
        }
        fans.forEach { addRow("粉丝 " + (it.nickname ?: it.uid.toString())) }
    }
}
