/*
 * Declares the Room database with its three DAO accessors and hands out one shared instance, built
 * on the first getDatabase call with double-checked locking so concurrent first callers get the
 * same object.
 */
package com.smart.trampoline.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.dao.DeviceInfoDao;
import app.database.dao.ExerciseDao;
import app.database.dao.UserDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract DeviceInfoDao deviceInfoDao();
    public abstract ExerciseDao exerciseDao();
    public abstract UserDao userDao();

    public static volatile AppDatabase instance;

    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(context.getApplicationContext(),AppDatabase.class,"Rundao_database");
                    // When the stored schema version has no migration path, Room drops and
                    // recreates all tables instead of failing, so saved rows are lost.
                    databaseBuilder.fallbackToDestructiveMigration();
                    instance = databaseBuilder.build();
                }
            }
        }
        return instance;
    }
}
