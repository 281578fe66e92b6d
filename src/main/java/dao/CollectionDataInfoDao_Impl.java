/*
 * Implements the collected-data DAO on a RoomDatabase. The constructor builds one insertion
 * adapter, which turns each CollectionData into an INSERT row for both insert methods, and each
 * insert runs inside its own transaction. The query binds its three parameters, reads the cursor
 * column by column into new objects, and releases both the cursor and the statement when done. No
 * type converters are needed.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import collectionhandler.CollectionData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CollectionDataInfoDao over Room, in the form Room's compiler gives a DAO.
 */
public final class CollectionDataInfoDao_Impl implements CollectionDataInfoDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CollectionData> __insertionAdapterOfCollectionData;

    public CollectionDataInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCollectionData = new EntityInsertionAdapter<CollectionData>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, leaving the column to supply its value.
                // OR ABORT makes a constraint conflict fail the statement.
                return "INSERT OR ABORT INTO `CollectionDataInfo` (`_id`,`collection_type`,`collection_time`,`collection_content`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CollectionData entity) {
                statement.bindLong(1, entity.getId());
                // Type, time and content are nullable, so each one is bound as SQL NULL when
                // absent; passing a null Integer to bindLong would throw on unboxing.
                if (entity.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getType());
                }
                if (entity.getTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getTime());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getContent());
                }
            }
        };
    }

    @Override
    public void insertAll(List<CollectionData> items) {
        // The explicit transaction makes a list insert all-or-nothing: if any row fails,
        // setTransactionSuccessful is never reached, and endTransaction rolls back every row
        // already written.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCollectionData.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(CollectionData item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCollectionData.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CollectionData> queryByTypeAndTime(int type, long start, long end) {
        // acquire takes a pooled statement sized for three arguments, and the release in finally
        // returns it to the pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM CollectionDataInfo WHERE collection_type = ? AND collection_time BETWEEN ? AND ?", 3);
        _statement.bindLong(1, type);
        _statement.bindLong(2, start);
        _statement.bindLong(3, end);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, and a missing column
            // throws IllegalArgumentException.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_time");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_content");
            List<CollectionData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                CollectionData _item = new CollectionData();
                // Each nullable column is checked with isNull before it is read, so a NULL type,
                // time or content comes back as null rather than 0.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType));
                _item.setTime(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getLong(_cursorIndexOfTime));
                _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
