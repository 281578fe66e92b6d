/*
 * Room's concrete database for the single CollectionDataInfo table. It builds the open helper
 * whose delegate creates, drops, validates and opens the schema, tracks that table for
 * invalidation, and hands out one lazily built DAO. On open, Room checks the stored identity hash
 * and runs onValidateSchema, so the columns listed there must agree with the create statement.
 * clearAllTables empties the table inside a transaction and then compacts the file.
 */
package com.coloros.compass.database;

import dao.CollectionDataInfoDao;
import dao.CollectionDataInfoDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Set lazily by collectionDao; volatile so the unlocked first check sees a fully published
     * DAO.
     */
    public volatile CollectionDataInfoDao _CollectionDataInfoDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow or view tables, and CollectionDataInfo is the only table observed
        // for changes.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "CollectionDataInfo");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed here is the schema version; Room compares it with the stored version to
        // decide whether migrations run.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Create statements must match the schema that onValidateSchema checks, or
                // validation fails on open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CollectionDataInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collection_type` INTEGER, `collection_time` INTEGER, `collection_content` TEXT)");
                // Room's bookkeeping table keeps one row, id 42, holding the schema identity hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash must equal the one passed to RoomOpenHelper below; a mismatch
                // fails the schema check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '99618fbc5546f0163abab5f8d3be0c31')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After dropping the table, each registered callback is told about the destructive
                // migration.
                _db.execSQL("DROP TABLE IF EXISTS `CollectionDataInfo`");
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onDestructiveMigration(_db);
                    }

                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {

                // Stores the open connection before the invalidation tracker starts and callbacks
                // are notified.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text search sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }


            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected layout: _id is the only non-null column and the only primary key
                // column, at key position 1; the other three columns are nullable and not part of
                // the key.
                HashMap<String, TableInfo.Column> _columnsCollectionDataInfo = new HashMap<>(4);
                _columnsCollectionDataInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsCollectionDataInfo.put("collection_type", new TableInfo.Column("collection_type", "INTEGER", false, 0, null, 1));
                _columnsCollectionDataInfo.put("collection_time", new TableInfo.Column("collection_time", "INTEGER", false, 0, null, 1));
                _columnsCollectionDataInfo.put("collection_content", new TableInfo.Column("collection_content", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCollectionDataInfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCollectionDataInfo = new HashSet<>(0);
                TableInfo _infoCollectionDataInfo = new TableInfo("CollectionDataInfo", _columnsCollectionDataInfo, _foreignKeysCollectionDataInfo, _indicesCollectionDataInfo);
                TableInfo _existingCollectionDataInfo = TableInfo.read(_db, "CollectionDataInfo");
                // TableInfo equality compares columns, foreign keys and indices, so an extra,
                // missing or retyped column fails validation.
                if (_infoCollectionDataInfo.equals(_existingCollectionDataInfo)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The message puts the expected and found layouts side by side for the failure
                // Room reports.
                return new RoomOpenHelper.ValidationResult(false, "CollectionDataInfo(com.coloros.compass.database.model.CollectionDataInfo).\n Expected:\n" + _infoCollectionDataInfo + "\n Found:\n" + _existingCollectionDataInfo);
            }
        }, "99618fbc5546f0163abab5f8d3be0c31", "7f3d4448d324f0005c92c66fdf93d616");
        // Wraps the delegate in an open helper for the configured file name; the factory taken
        // from the configuration creates the actual SQLite helper.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread, since the delete, checkpoint and VACUUM below all do
        // disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CollectionDataInfo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends: a full WAL checkpoint writes logged pages back into
            // the main file before VACUUM compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No automatic migrations are declared, so this and the next method return empty
        // collections.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map getRequiredTypeConverters() {
        HashMap _typeConvertersMap = new HashMap();
        // Tells Room which type converters the DAO needs, using the list that the DAO
        // implementation reports.
        _typeConvertersMap.put(CollectionDataInfoDao.class, CollectionDataInfoDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public CollectionDataInfoDao collectionDao() {
        CollectionDataInfoDao _result;
        // Fast path returns the cached DAO without locking; the check inside the lock keeps two
        // threads from creating two instances.
        if (this._CollectionDataInfoDao != null) {
            return this._CollectionDataInfoDao;
        }
        synchronized (this) {
            if (this._CollectionDataInfoDao == null) {
                this._CollectionDataInfoDao = new CollectionDataInfoDao_Impl(this);
            }
            _result = this._CollectionDataInfoDao;
        }
        return _result;
    }
}
