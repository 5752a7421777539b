/*
 * Waits one second, then repeats the lyric request with the attempt count raised by one.
 */
package io.agora.mccex

import kotlinx.coroutines.delay

private suspend fun YsdMccExManagerImpl.retryKrcNonSuccess(internalSongCode: InternalSongCode, requestId: String, type: Int, attempt: Int) {
    delay(1000)
    makeLyricRequestAttempt(internalSongCode, requestId, type, attempt + 1)
}
