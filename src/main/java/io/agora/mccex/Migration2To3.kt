/*
 * Room migration from 2 to 3 adding songUrl to song_code; existing rows get an empty string.
 */
package io.agora.mccex

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import io.agora.mccex.internal.utils.LogUtils

object Migration2To3 : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        LogUtils.d("Migration2->3")
        db.execSQL("ALTER TABLE song_code ADD COLUMN songUrl TEXT NOT NULL DEFAULT ''")
    }
}
