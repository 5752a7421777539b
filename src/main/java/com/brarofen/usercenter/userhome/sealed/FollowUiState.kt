/*
 * Whether the viewer follows this home page's user: followed, or not.
 */
package com.brarofen.usercenter.userhome.sealed

/**
 * 关注状态：已关注 / 未关注
 */
sealed class FollowUiState {
    object Followed : FollowUiState()

    object NotFollow : FollowUiState()
}
