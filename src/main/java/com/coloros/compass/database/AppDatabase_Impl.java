package com.coloros.compass.database;

import dao.CollectionDataInfoDao;
import dao.CollectionDataInfoDao_Impl;

import e1.f_2;
import e1.s_2;

import h1.g_2;
import h1.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile CollectionDataInfoDao _CollectionDataInfoDao;

    @Override
    public androidx.room.c_2 g() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new androidx.room.c_2(this, shadowTablesMap, viewTables, "CollectionDataInfo");
    }

    @Override
    public h_2 h(f_2 config) {
        s_2 _openCallback = new s_2(config, new s_2.b_2(1) {
            @Override
            public void a(g_2 _db) {
                // Create statements must match the schema that g checks, or validation fails on
                // open.
                _db.v("CREATE TABLE IF NOT EXISTS `CollectionDataInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collection_type` INTEGER, `collection_time` INTEGER, `collection_content` TEXT)");
                _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash must equal the one passed to s_2 below; a mismatch fails the
                // schema check.
                _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '99618fbc5546f0163abab5f8d3be0c31')");
            }

            @Override
            public void b(g_2 _db) {
                // Drops the only table, so all stored collections are lost on this path.
                _db.v("DROP TABLE IF EXISTS `CollectionDataInfo`");
                List list = AppDatabase_Impl.this.h;
                if (list != null) {
                    Iterator it = list.iterator();
                    // Any registered callback ends in throw null, so this list must stay empty or
                    // null.
                    if (it.hasNext()) {
                        androidx.activity.result.d_2.a(it.next());
                        throw null;
                    }

                }
            }

            @Override
            public void c(g_2 _db) {
                List list = AppDatabase_Impl.this.h;
                if (list != null) {
                    Iterator it = list.iterator();
                    if (it.hasNext()) {
                        androidx.activity.result.d_2.a(it.next());
                        throw null;
                    }
                }
            }

            @Override
            public void d(g_2 _db) {

                // Stores the open connection before u runs and callbacks are notified.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.u(_db);
                List list = AppDatabase_Impl.this.h;
                if (list != null) {
                    Iterator it = list.iterator();
                    if (it.hasNext()) {
                        androidx.activity.result.d_2.a(it.next());
                        throw null;
                    }
                }
            }

            @Override
            public void e(g_2 _db) {
            }

            @Override
            public void f(g_2 _db) {
                // Runs before the schema is validated.
                f1.b_2.a(_db);
            }


            @Override
            public s_2.c_2 g(g_2 _db) {
                HashMap _columnsCollectionDataInfo = new HashMap(4);
                // _id is the only non-null column and the sole primary key, at position 1.
                _columnsCollectionDataInfo.put("_id", new f1.d_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsCollectionDataInfo.put("collection_type", new f1.d_2.a_2("collection_type", "INTEGER", false, 0, null, 1));
                _columnsCollectionDataInfo.put("collection_time", new f1.d_2.a_2("collection_time", "INTEGER", false, 0, null, 1));
                _columnsCollectionDataInfo.put("collection_content", new f1.d_2.a_2("collection_content", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysCollectionDataInfo = new HashSet(0);
                HashSet _indicesCollectionDataInfo = new HashSet(0);
                f1.d_2 _infoCollectionDataInfo = new f1.d_2("CollectionDataInfo", _columnsCollectionDataInfo, _foreignKeysCollectionDataInfo, _indicesCollectionDataInfo);
                f1.d_2 _existingCollectionDataInfo = f1.d_2.a(_db, "CollectionDataInfo");
                // Any column difference, such as a renamed column or a new type, gives an invalid
                // result with both schemas in the message.
                if (_infoCollectionDataInfo.equals(_existingCollectionDataInfo)) {
                    return new s_2.c_2(true, null);
                }
                return new s_2.c_2(false, "CollectionDataInfo(com.coloros.compass.database.model.CollectionDataInfo).\n Expected:\n" + _infoCollectionDataInfo + "\n Found:\n" + _existingCollectionDataInfo);
            }
        }, "99618fbc5546f0163abab5f8d3be0c31", "7f3d4448d324f0005c92c66fdf93d616");
        // Name and callback come from config, so the file opened is the one chosen in
        // buildDatabase.
        h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
        return config.c.a(_sqliteConfig);
    }

    @Override
    public List j(Map autoMigrationSpecs) {
        // Empty: no auto-migrations are declared.
        return new ArrayList();
    }

    @Override
    public Set o() {
        return new HashSet();
    }

    @Override
    public Map p() {
        HashMap _typeConvertersMap = new HashMap();
        // The DAO's converters are registered under its class so they can be resolved by that key.
        _typeConvertersMap.put(CollectionDataInfoDao.class, CollectionDataInfoDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public CollectionDataInfoDao getCollectionDao() {
        CollectionDataInfoDao _result;
        // Double-checked creation; the volatile field makes the unlocked read see a fully built
        // DAO.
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
