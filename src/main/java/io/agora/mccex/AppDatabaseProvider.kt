/*
 * Builds a new Room database instance for mccex.db on each invoke, with DatabaseCallbacks attached
 * and all AppMigrations applied in order.
 */
package io.agora.mccex

import androidx.room.Room
import io.agora.mccex.internal.db.AppDatabase

object AppDatabaseProvider : kotlin.jvm.functions.Function0<AppDatabase> {
    override fun invoke(): AppDatabase {
        return Room.databaseBuilder(
            AppContextHolder.context,
            AppDatabase::class.java,
            "mccex.db"
        ).addCallback(DatabaseCallbacks)
            .addMigrations(*AppMigrations.migrations)
            .build()
    }
}
