/*
 * Keeps the songs known to the process in memory and mirrors each add and remove into the
 * Room-backed song-code table on AudioGlobals.scope. Writes lock on `lock` and update the list at
 * once, while the database work runs later without waiting.
 */
package io.agora.mccex

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.launch

internal object SongCache {
    val lock = Any()
    /**
     * The copy-on-write list lets findSong read without taking the lock.
     */
    var songList = CopyOnWriteArrayList<InternalSongCode>()

    fun clearSongs() {
        synchronized(lock) {
            songList.clear()
        }
    }

    fun removeSong(songCode: Long) {
        synchronized(lock) {
            // Removes every entry with the code, not just the first.
            songList.removeAll { it.songCode == songCode }
        }
        AudioGlobals.scope.launch {
            val dao = AppMigrations.database.value.songCodeDao()
            // The statement is run by hand inside an explicit transaction. The DAO's shared delete
            // statement is acquired and always released in the finally block, even if the update
            // throws.
            dao.database.assertNotSuspendingTransaction()
            val statement = dao.deleteStatement.acquire()
            statement.bindLong(1, songCode)
            dao.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
                dao.deleteStatement.release(statement)
            }
        }
    }

    /**
     * Never returns null. An unknown code yields a placeholder with songCode 0, accompaniment
     * media type and canScore true, so callers must check songCode to tell a miss from a hit.
     */
    fun findSong(songCode: Long): InternalSongCode =
        songList.firstOrNull { it.songCode == songCode }
            ?: InternalSongCode(
                songCode = 0L,
                internalSongCode = 0L,
                lyricUrl = "",
                resourceUrl = "",
                mediaType = MediaType2.ACCOMPANY.type,
                offsetBegin = 0,
                offsetEnd = 0,
                lyricPath = "",
                lyricOffset = 0,
                songName = "",
                canScore = true
            )

    fun addSong(song: InternalSongCode) {
        synchronized(lock) {
            // Removing first keeps at most one entry per songCode, so re-adding a song replaces
            // its old record.
            songList.removeAll { it.songCode == song.songCode }
            songList.add(song)
        }
        AudioGlobals.scope.launch {
            AppMigrations.database.value.songCodeDao().saveSong(song)
        }
    }
}
