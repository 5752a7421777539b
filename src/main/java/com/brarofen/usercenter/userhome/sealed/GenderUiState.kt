/*
 * The gender of a home page's user: boy or girl.
 */
package com.brarofen.usercenter.userhome.sealed

/**
 * 性别：男 / 女
 */
sealed class GenderUiState {
    object Boy : GenderUiState()

    object Girl : GenderUiState()
}
