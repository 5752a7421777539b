/*
 * Schedules one more lyric request attempt for the same song code, request id and type, suspending
 * the calling coroutine rather than blocking a thread.
 */
package io.agora.mccex

import kotlinx.coroutines.delay

// 延迟 1 秒后重新发起请求，尝试次数加一
internal class RetryKrcJsonErrorLambda(
    private val manager: YsdMccExManagerImpl,
    private val internalSongCode: InternalSongCode,
    private val requestId: String,
    private val type: Int,
    private val attempt: Int
) {

    suspend fun run() {
        delay(1000)
        manager.makeLyricRequestAttempt(internalSongCode, requestId, type, attempt + 1)
    }
}
