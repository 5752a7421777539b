/*
 * Room database callback that only logs when the database is first created; one shared instance is
 * exposed through the companion object.
 */
package io.agora.mccex

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import io.agora.mccex.internal.utils.LogUtils

class DatabaseCallbacks : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        LogUtils.d("database CreatedCallBack")
    }

    companion object {
        val instance = DatabaseCallbacks()
    }
}
