/*
 * Whether the home page shown is the viewer's own, or another's.
 */
package com.brarofen.usercenter.userhome.sealed

/**
 * 主页是否本人：本人 / 他人
 */
sealed class MineUiState {
    object Mine : MineUiState()

    object NotMine : MineUiState()
}
