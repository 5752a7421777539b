package com.brarofen.agora.api

/**
 * Told whether a singer's role switch went through.
 */
interface ISwitchRoleStateListener {
    fun onSwitchRoleSuccess()

    fun onSwitchRoleFail(reason: SwitchRoleFailReason)
}
