/*
 * Room migration from 1 to 2 adding lyricOffset to song_code; existing rows get 0, since NOT NULL
 * needs a default.
 */
package io.agora.mccex

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import io.agora.mccex.internal.utils.LogUtils

object Migration1To2 : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        LogUtils.d("Migration1->2")
        db.execSQL("ALTER TABLE song_code ADD COLUMN lyricOffset INTEGER NOT NULL DEFAULT 0")
    }
}
