/*
 * Suspends for 1000 ms, then asks the manager for the next pitch attempt, numbered attempt + 1.
 */
package io.agora.mccex

import kotlinx.coroutines.delay

suspend fun RetryPitchJsonErrorLambda(
    manager: YsdMccExManagerImpl,
    internalSongCode: InternalSongCode,
    requestId: String,
    type: Int,
    attempt: Int
) {
    delay(1000)
    manager.makePitchRequestAttempt(internalSongCode, requestId, type, attempt + 1)
}
