/*
 * Serves content-provider calls from an in-memory SQLite table named files, giving each inserted
 * row a new temporary file whose path goes in _data. Queries, updates and deletes pass the
 * caller's selection straight to SQLite. openFile finds a row's file by the id at the end of the
 * uri. A test registers the provider under the media store authority, so the app's saves, lookups
 * and deletes in Downloads reach this table.
 */
package com.coloros.compass.flat;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The phone's Downloads collection for the tests: rows in SQLite, each with its file. Robolectric's
 * own media provider deletes by item id only, while the app deletes by a selection.
 */
public final class Downloads extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) opens a database in memory, so each provider instance starts with an empty
        // table.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, mime_type TEXT, _data TEXT)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copied so the caller's values stay unchanged when _data is added.
        ContentValues row = new ContentValues(values);
        try {
            row.put("_data", File.createTempFile("download", ".txt").getPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The new row id is appended to the uri, so a row with id 3 gets a uri ending in /3, which
        // openFile later reads back as the last path segment.
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", selection, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = db.query("files", new String[] {"_data"}, "_id = ?", new String[] {uri.getLastPathSegment()}, null, null, null)) {
            if (!row.moveToFirst()) {
                // A uri whose last segment matches no row fails here, with the uri as the message.
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, selection, selectionArgs);
    }
}
