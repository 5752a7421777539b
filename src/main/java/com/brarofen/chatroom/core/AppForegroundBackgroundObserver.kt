/*
 * Tracks whether the app is in the foreground from lifecycle start and stop callbacks, cancelling
 * host monitor timers on each start.
 */
package com.brarofen.chatroom.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brarofen.chatroom.utils.HostMonitorUtils

/*
 *   @描述:检查应用在前台还是后台
 */

object AppForegroundBackgroundObserver : DefaultLifecycleObserver {

    /**
     * Starts false, so the app reads as background until the first onStart.
     */
    private var tempIsAppForeground: Boolean = false

    /**
     * 是否是前台
     */
    fun isAppForeground() = tempIsAppForeground

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        tempIsAppForeground = true

        // Returning to the foreground stops both pending timers.
        HostMonitorUtils.cancelMonitorTimer()
        HostMonitorUtils.cancelFleetCloseTimer(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Only clears the flag; no timer is started here.
        tempIsAppForeground = false
    }
}
