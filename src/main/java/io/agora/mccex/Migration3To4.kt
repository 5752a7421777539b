/*
 * Room migration from 3 to 4 adding canScore to song_code; existing rows get 1, so they stay
 * scorable.
 */
package io.agora.mccex

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import io.agora.mccex.internal.utils.LogUtils

object Migration3To4 : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        LogUtils.d("Migration3->4")
        db.execSQL("ALTER TABLE song_code ADD COLUMN canScore INTEGER NOT NULL DEFAULT 1")
    }
}
