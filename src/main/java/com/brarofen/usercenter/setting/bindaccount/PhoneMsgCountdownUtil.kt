package com.brarofen.usercenter.setting.bindaccount

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A single shared 60-second countdown, exposed read-only as a StateFlow that drops by one about
 * every second on a Default-dispatcher scope. startCountdown sets the value back to 60 and
 * launches a loop. The loop stops when the value reaches 0 or its job is cancelled. Each call
 * launches a new loop without cancelling earlier ones, and curJob keeps only the newest, so cancel
 * stops just that one and leaves the value where it stopped.
 */
object PhoneMsgCountdownUtil {
    const val COUNTDOWN_END = 1000
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var curJob: Job? = null

    private const val COUNTDOWN_COUNT = 60
    private val _countdownCount: MutableStateFlow<Int> = MutableStateFlow(COUNTDOWN_COUNT)
    val countdownCount: StateFlow<Int> = _countdownCount.asStateFlow()

    fun startCountdown() {
        _countdownCount.value = COUNTDOWN_COUNT
        curJob = scope.launch {
            while (_countdownCount.value > 0 && isActive) {
                delay(1000)
                _countdownCount.update { it - 1 }
            }
        }
    }

    /**
     * 取消job
     */
    fun cancel() {
        curJob?.cancel()
    }
}
