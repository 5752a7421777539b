package com.brarofen.agora.api

/**
 * Told whether a singer's role switch went through.
 */
interface ISwitchRoleStateListener {
    fun onSwitchRoleSuccess()

    fun onSwitchRoleFail(reason: SwitchRoleFailReason)

    /** A co-singer's switch joined the chorus channel as uid. */
    fun onJoinChorusChannelSuccess(channel: String, uid: Int) {
    }
}
