/*
 * Declares the Room database for the collection table and gives one lazily built, process-wide
 * instance through its companion. Callers go through Companion.getInstance, which fills the shared
 * volatile field on first use. The static getter returns null until then.
 */
package com.coloros.compass.database;

import android.content.Context;

import dao.CollectionDataInfoDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;

    public static final Companion factory = new Companion(null);

    public abstract CollectionDataInfoDao collectionDao();

    public static final AppDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(AppDatabase appDatabase) {
        instance = appDatabase;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Double-checked locking: the volatile read outside the lock skips synchronizing once the
         * database exists, and the second read inside the lock stops two threads from both
         * building one.
         */
        public final AppDatabase getInstance(Context context) throws NoSuchMethodException, InvocationTargetException {
            Intrinsics.checkNotNullParameter(context, "context");
            AppDatabase appDatabase = AppDatabase.getInstance();
            if (appDatabase == null) {
                synchronized (this) {
                    appDatabase = AppDatabase.getInstance();
                    if (appDatabase == null) {
                        appDatabase = AppDatabase.factory.buildDatabase(context);
                        AppDatabase.setInstance(appDatabase);
                    }
                }
            }
            return appDatabase;
        }

        /**
         * Each call builds a new database on the named file, so shared access should go through
         * getInstance instead.
         */
        public final AppDatabase buildDatabase(Context context) throws NoSuchMethodException, InvocationTargetException {
            return Room.databaseBuilder(context, AppDatabase.class, "oppo_compass_db").build();
        }
    }
}
