package com.brarofen.agora.api

/**
 * Told whether a singer's role switch went through, and when the chorus channel it needs was
 * joined.
 */
interface ISwitchRoleStateListener {
    fun onSwitchRoleSuccess()

    fun onSwitchRoleFail(reason: SwitchRoleFailReason)

    fun onJoinChorusChannelSuccess(channel: String, uid: Int) {
    }
}
