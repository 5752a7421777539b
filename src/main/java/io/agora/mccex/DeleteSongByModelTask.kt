/*
 * Saves the wrapped song record through the song-code DAO, suspending until done.
 */
package io.agora.mccex

class DeleteSongByModelTask(
    private val internalSongCode: InternalSongCode
) {
    suspend fun run() {
        AppMigrations.database.value.songCodeDao().saveSong(internalSongCode)
    }
}
