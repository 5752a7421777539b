/*
 * A Room database implementation with one table, song_code, and one DAO. createOpenHelper builds a
 * RoomOpenHelper around a RoomOpenDelegate that is given this instance, then lets the configured
 * SQLite helper factory create the real helper. The static accessors expose protected RoomDatabase
 * state, namely mCallbacks, mDatabase and the invalidation tracker setup, to that delegate. The
 * invalidation tracker watches only song_code, and clearAllTables empties it. The DAO is created
 * lazily, once per database instance, and the database declares no type converters and no
 * auto-migrations.
 */
package io.agora.mccex.internal.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.agora.mccex.RoomOpenDelegate;
import io.agora.mccex.SongCodeDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile SongCodeDao _songCodeDao;

    // Accessors to the protected RoomDatabase state for the open delegate, which lives in another package.
    public static List getCallbacks1(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks2(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks3(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks4(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks5(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks6(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks7(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks8(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks9(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static void initInvalidationTracker(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two strings are the schema identity hash and the legacy hash, which RoomOpenHelper
        // compares with the values stored in the database file on open. A schema change must come
        // with new hashes and a migration, or opening an existing file fails.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenDelegate(this), "4a99961a3c2c612cf307178122a8d964", "7dff19c0c1f72b93f1a98de82c99a06a");
        // A null configuration name gives an in-memory database, following
        // SupportSQLiteOpenHelper.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // The shadow-table map and the view-table map are both empty, so the tracker reports
        // changes to song_code only.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "song_code");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // This throws on the main thread unless main-thread queries were allowed in the builder.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through RoomDatabase rather than _db so that the invalidation
            // tracker notices the delete.
            beginTransaction();
            _db.execSQL("DELETE FROM `song_code`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint runs after endTransaction so that WAL pages are written back before
            // VACUUM. VACUUM cannot run inside a transaction, so it is skipped when a caller's
            // outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<>();
        // SongCodeDao needs no type converters, so its list is empty.
        _typesMap.put(SongCodeDao.class, Collections.emptyList());
        return _typesMap;
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The list is empty because no auto-migrations exist.
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override // io.agora.mccex.internal.db.AppDatabase
    public final SongCodeDao getSongCodeDao() {
        // This is double-checked locking. Because the field is volatile, the fast path sees a
        // fully built DAO, and the synchronized block makes sure only one DAO is ever created.
        if (this._songCodeDao != null) {
            return this._songCodeDao;
        }
        synchronized (this) {
            if (this._songCodeDao == null) {
                this._songCodeDao = new SongCodeDao(this);
            }
            return this._songCodeDao;
        }
    }
}
