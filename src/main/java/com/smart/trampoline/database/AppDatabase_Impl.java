/*
 * Room's concrete implementation of AppDatabase. createOpenHelper wraps a schema-version-2
 * delegate that creates, drops and validates the user, exercise and device-info tables, then hands
 * it to the configured SQLite open-helper factory, which calls back into the delegate when the
 * file is created, opened or migrated. createInvalidationTracker names the same three tables so
 * observers learn of changes to them. Each DAO getter builds its implementation once and caches it
 * in a volatile field, and clearAllTables empties all three tables in one transaction and then
 * compacts the file.
 */
package com.smart.trampoline.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.DeviceInfoDao;
import app.database.dao.DeviceInfoDaoImpl;
import app.database.dao.ExerciseDao;
import app.database.dao.ExerciseDaoImpl;
import app.database.dao.UserDao;
import app.database.dao.UserDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Null until first requested; volatile so a thread that reads it as non-null outside the lock
    // also sees a fully built object.
    public volatile DeviceInfoDao _deviceInfoDao;

    public volatile ExerciseDao _exerciseDao;

    public volatile UserDao _userDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 is compared with the file's stored version; with the destructive fallback set
        // in AppDatabase, a version change without a migration runs dropAllTables and then
        // createAllTables. The trailing identity and legacy hash strings are checked against
        // room_master_table when an existing file opens.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types and NOT NULL flags must match the expected columns in
                // onValidateSchema exactly; here userId is the only NOT NULL text column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Table_User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `userName` TEXT, `nickName` TEXT, `sex` INTEGER NOT NULL, `birthDay` TEXT, `height` INTEGER NOT NULL, `weight` REAL NOT NULL, `mobile` TEXT, `phoneCode` TEXT, `headPic` TEXT, `email` TEXT)");
                // userId is NOT NULL here too, while deviceId and the date text may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Table_Exercise` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `deviceId` TEXT, `exer_date` TEXT, `exer_date_millis` INTEGER NOT NULL, `exer_times` INTEGER NOT NULL, `exer_calories` REAL NOT NULL, `device_battery` INTEGER NOT NULL, `exer_count` INTEGER NOT NULL, `exer_target_count` INTEGER NOT NULL, `exer_device_type` TEXT, `dev_itineraries` INTEGER NOT NULL, `ave_dev_itineraries` INTEGER NOT NULL)");
                // Unlike the other two tables, userId may be null here; only id and targetCount
                // are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Table_deviceInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `devId` TEXT, `userId` TEXT, `devName` TEXT, `targetCount` INTEGER NOT NULL, `deviceType` TEXT)");
                // The fixed primary key with INSERT OR REPLACE makes each create overwrite the
                // same row rather than add another.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1eb0b09f70a05d26c92330614934cd84')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the three entity tables are dropped; room_master_table stays and is
                // rewritten by the next createAllTables. Callbacks hear onDestructiveMigration
                // after the drops.
                _db.execSQL("DROP TABLE IF EXISTS `Table_User`");
                _db.execSQL("DROP TABLE IF EXISTS `Table_Exercise`");
                _db.execSQL("DROP TABLE IF EXISTS `Table_deviceInfo`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open connection and sets up change tracking on it before notifying
                // callbacks, so the database is usable and tracked when they run.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds each table's expected shape, reads the actual shape with TableInfo.read, and
            // returns a failed result naming the first table that differs. Each Column gives name,
            // type, not-null flag and primary-key position, which is 1 for id and 0 otherwise.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 12 equals the column count. Example: if Table_User in the file lacks
                // email, read returns 11 columns, equals fails, and the message lists both
                // Expected and Found.
                final HashMap<String, TableInfo.Column> _columnsTableUser = new HashMap<String, TableInfo.Column>(12);
                _columnsTableUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTableUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsTableUser.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                _columnsTableUser.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, 1));
                _columnsTableUser.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, 1));
                _columnsTableUser.put("birthDay", new TableInfo.Column("birthDay", "TEXT", false, 0, null, 1));
                _columnsTableUser.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                _columnsTableUser.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
                _columnsTableUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
                _columnsTableUser.put("phoneCode", new TableInfo.Column("phoneCode", "TEXT", false, 0, null, 1));
                _columnsTableUser.put("headPic", new TableInfo.Column("headPic", "TEXT", false, 0, null, 1));
                _columnsTableUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTableUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTableUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTableUser = new TableInfo("Table_User", _columnsTableUser, _foreignKeysTableUser, _indicesTableUser);
                final TableInfo _existingTableUser = TableInfo.read(_db, "Table_User");
                if (! _infoTableUser.equals(_existingTableUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "Table_User(com.smart.trampoline.activity.user.model.RunDaoUser).\n"
                            + " Expected:\n" + _infoTableUser + "\n"
                            + " Found:\n" + _existingTableUser);
                }
                // Keys are column names such as exer_date, not Java field names, so renaming a
                // column means changing it here and in createAllTables together.
                final HashMap<String, TableInfo.Column> _columnsTableExercise = new HashMap<String, TableInfo.Column>(13);
                _columnsTableExercise.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTableExercise.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsTableExercise.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
                _columnsTableExercise.put("exer_date", new TableInfo.Column("exer_date", "TEXT", false, 0, null, 1));
                _columnsTableExercise.put("exer_date_millis", new TableInfo.Column("exer_date_millis", "INTEGER", true, 0, null, 1));
                _columnsTableExercise.put("exer_times", new TableInfo.Column("exer_times", "INTEGER", true, 0, null, 1));
                _columnsTableExercise.put("exer_calories", new TableInfo.Column("exer_calories", "REAL", true, 0, null, 1));
                _columnsTableExercise.put("device_battery", new TableInfo.Column("device_battery", "INTEGER", true, 0, null, 1));
                _columnsTableExercise.put("exer_count", new TableInfo.Column("exer_count", "INTEGER", true, 0, null, 1));
                _columnsTableExercise.put("exer_target_count", new TableInfo.Column("exer_target_count", "INTEGER", true, 0, null, 1));
                _columnsTableExercise.put("exer_device_type", new TableInfo.Column("exer_device_type", "TEXT", false, 0, null, 1));
                _columnsTableExercise.put("dev_itineraries", new TableInfo.Column("dev_itineraries", "INTEGER", true, 0, null, 1));
                _columnsTableExercise.put("ave_dev_itineraries", new TableInfo.Column("ave_dev_itineraries", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTableExercise = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTableExercise = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTableExercise = new TableInfo("Table_Exercise", _columnsTableExercise, _foreignKeysTableExercise, _indicesTableExercise);
                final TableInfo _existingTableExercise = TableInfo.read(_db, "Table_Exercise");
                if (! _infoTableExercise.equals(_existingTableExercise)) {
                    return new RoomOpenHelper.ValidationResult(false, "Table_Exercise(com.smart.trampoline.database.ExerciseData).\n"
                            + " Expected:\n" + _infoTableExercise + "\n"
                            + " Found:\n" + _existingTableExercise);
                }
                // Six columns; userId is not-null false here, matching its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsTableDeviceInfo = new HashMap<String, TableInfo.Column>(6);
                _columnsTableDeviceInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTableDeviceInfo.put("devId", new TableInfo.Column("devId", "TEXT", false, 0, null, 1));
                _columnsTableDeviceInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsTableDeviceInfo.put("devName", new TableInfo.Column("devName", "TEXT", false, 0, null, 1));
                _columnsTableDeviceInfo.put("targetCount", new TableInfo.Column("targetCount", "INTEGER", true, 0, null, 1));
                _columnsTableDeviceInfo.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTableDeviceInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTableDeviceInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTableDeviceInfo = new TableInfo("Table_deviceInfo", _columnsTableDeviceInfo, _foreignKeysTableDeviceInfo, _indicesTableDeviceInfo);
                final TableInfo _existingTableDeviceInfo = TableInfo.read(_db, "Table_deviceInfo");
                if (! _infoTableDeviceInfo.equals(_existingTableDeviceInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "Table_deviceInfo(com.smart.trampoline.database.DeviceInfo).\n"
                            + " Expected:\n" + _infoTableDeviceInfo + "\n"
                            + " Found:\n" + _existingTableDeviceInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1eb0b09f70a05d26c92330614934cd84", "b8f68e0defed7ed8961ff60f4954135e");
        // Uses the name from the builder configuration and makes the RoomOpenHelper the callback,
        // so create, upgrade and open events reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The factory comes from the builder configuration; with no custom factory Room uses the
        // framework SQLite helper.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so only the three listed tables are watched.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Table_User","Table_Exercise","Table_deviceInfo");
    }

    @Override
    public void clearAllTables() {
        // With this builder setup, this throws when called on the main thread, so callers must use
        // a background thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so a failure partway through leaves every
            // table unchanged.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Table_User`");
            _db.execSQL("DELETE FROM `Table_Exercise`");
            _db.execSQL("DELETE FROM `Table_deviceInfo`");
            super.setTransactionSuccessful();
        } finally {
            // In the finally block, this commits only if setTransactionSuccessful was reached and
            // otherwise rolls back.
            super.endTransaction();
            // The checkpoint moves WAL contents into the main file; the cursor is closed at once
            // because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller holds an
            // outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Fast path reads the volatile field without locking; the re-check inside the lock means only
    // one DeviceInfoDaoImpl is built per database object.
    @Override
    public DeviceInfoDao deviceInfoDao() {
        if (_deviceInfoDao != null) {
            return _deviceInfoDao;
        } else {
            synchronized(this) {
                if(_deviceInfoDao == null) {
                    _deviceInfoDao = new DeviceInfoDaoImpl(this);
                }
                return _deviceInfoDao;
            }
        }
    }

    // Same lazy pattern as deviceInfoDao.
    @Override
    public ExerciseDao exerciseDao() {
        if (_exerciseDao != null) {
            return _exerciseDao;
        } else {
            synchronized(this) {
                if(_exerciseDao == null) {
                    _exerciseDao = new ExerciseDaoImpl(this);
                }
                return _exerciseDao;
            }
        }
    }

    // Same pattern; all three getters lock on this, so first calls to different DAOs can briefly
    // wait on each other.
    @Override
    public UserDao userDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                if(_userDao == null) {
                    _userDao = new UserDaoImpl(this);
                }
                return _userDao;
            }
        }
    }
}
