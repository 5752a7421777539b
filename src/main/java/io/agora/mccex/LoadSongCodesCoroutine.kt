/*
 * Loads every stored song code row from the Room database into SongCache, then reports
 * initialization as completed to the manager's event handler. Rows are read through a raw cursor
 * and mapped column by column into InternalSongCode. The resulting list then replaces the
 * in-memory song list under SongCache.lock.
 */
package io.agora.mccex

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.internal.utils.LogUtils
import java.util.concurrent.CopyOnWriteArrayList

suspend fun LoadSongCodesCoroutine(owner: YsdMccExManagerImpl) {
    val dao = DatabaseProvider.database.value.songCodeDao()
    val query = RoomSQLiteQuery.acquire("SELECT * FROM song_code", 0)
    // Room asserts here that this call is not inside a suspending transaction.
    dao.db.assertNotSuspendingTransaction()
    val cursor: Cursor = DBUtil.query(dao.db, query, false, null)
    val songCodes = try {
        // getColumnIndexOrThrow throws if a column is absent. In that case the finally block still
        // closes the cursor and releases the query, but the handler is never called.
        val songCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "songCode")
        val timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time")
        val songIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "songId")
        val jsonOptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "jsonOption")
        val mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaType")
        val offsetBeginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offsetBegin")
        val offsetEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offsetEnd")
        val urlTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlToken")
        val lyricOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyricOffset")
        val songUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "songUrl")
        val canScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canScore")
        val list = ArrayList<InternalSongCode>(cursor.count)
        while (cursor.moveToNext()) {
            // Nullable text columns become null rather than empty strings, and canScore is stored
            // as an integer where any non-zero value means true.
            list.add(
                InternalSongCode(
                    cursor.getLong(songCodeIndex),
                    cursor.getLong(timeIndex),
                    if (cursor.isNull(songIdIndex)) null else cursor.getString(songIdIndex),
                    if (cursor.isNull(jsonOptionIndex)) null else cursor.getString(jsonOptionIndex),
                    cursor.getInt(mediaTypeIndex),
                    cursor.getInt(offsetBeginIndex),
                    cursor.getInt(offsetEndIndex),
                    if (cursor.isNull(urlTokenIndex)) null else cursor.getString(urlTokenIndex),
                    cursor.getInt(lyricOffsetIndex),
                    if (cursor.isNull(songUrlIndex)) null else cursor.getString(songUrlIndex),
                    cursor.getInt(canScoreIndex) != 0
                )
            )
        }
        list
    } finally {
        cursor.close()
        query.release()
    }
    synchronized(SongCache.lock) {
        // The whole list is swapped in one assignment. Being a CopyOnWriteArrayList, it lets
        // readers iterate without the lock while later additions copy the array.
        SongCache.songList = CopyOnWriteArrayList(songCodes.toMutableList())
    }
    LogUtils.d("YSDMccExManagerImpl:initialize: onInitializeResult")
    // Completion is signalled only after the song list is in place, so handlers can look up song
    // codes right away.
    owner.eventHandler?.onInitializeResult(MccExState.INITIALIZE_STATE_COMPLETED, MccExStateReason.STATE_REASON_OK)
}
