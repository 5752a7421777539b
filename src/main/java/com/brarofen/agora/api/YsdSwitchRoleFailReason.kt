package com.brarofen.agora.api

/**
 * Why a singer could not switch role: the chorus channel could not be joined, or the role is not
 * open to this user.
 */
enum class YsdSwitchRoleFailReason(val value: Int) {
    JOIN_CHANNEL_FAIL(0),
    NO_PERMISSION(1)
}
