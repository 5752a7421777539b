/*
 * Waits one second, then retries makeLyricRequestAttempt for the same song and request with the
 * attempt count raised by one.
 */
package io.agora.mccex

import kotlinx.coroutines.delay

suspend fun RetryRequestCoroutine(
    owner: YsdMccExManagerImpl,
    internalSongCode: InternalSongCode,
    requestId: String,
    type: Int,
    attempt: Int
) {
    delay(1000)
    owner.makeLyricRequestAttempt(internalSongCode, requestId, type, attempt + 1)
}
