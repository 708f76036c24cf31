/*
 * Room-style DAO over the Table_deviceInfo table. The constructor prepares four SQL holders bound
 * to one RoomDatabase: an insert adapter, an update-by-id adapter, and two shared statements that
 * rename or delete by user id plus device id. Each write runs in its own transaction, which
 * commits only after setTransactionSuccessful. getDevice maps at most one row into a DeviceInfo.
 * Pooled statements are returned in finally blocks so they can be reused after a failure.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.smart.trampoline.database.DeviceInfo;

public final class DeviceInfoDaoImpl implements DeviceInfoDao {
    /**
     * Database that every adapter and statement compiles against; all transactions begin and end
     * on it.
     */
    public final RoomDatabase __db;

    /**
     * Reused for each insertDevice call; it binds the six DeviceInfo columns for each entity.
     */
    public final EntityInsertionAdapter<DeviceInfo> __insertionAdapterOfDeviceInfo;

    public final EntityDeletionOrUpdateAdapter<DeviceInfo> __updateAdapterOfDeviceInfo;

    /**
     * acquire hands out a cached compiled statement when it is free, and release makes it
     * available again.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateDeviceName;

    public final SharedSQLiteStatement __preparedStmtOfDeleteDevice;

    /**
     * Only builds the adapters and statements; their SQL is compiled when each is first acquired.
     */
    public DeviceInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceInfo = new EntityInsertionAdapter<DeviceInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes NULL instead of 0 into id, so an entity whose id is still 0
                // does not claim key 0. OR ABORT makes a constraint conflict fail the statement
                // rather than replace a row.
                return "INSERT OR ABORT INTO `Table_deviceInfo` (`id`,`devId`,`userId`,`devName`,`targetCount`,`deviceType`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfo entity) {
                // Placeholder positions follow the column list above; nullable strings go through
                // bindNull because bindString rejects null.
                statement.bindLong(1, entity.getId());
                if (entity.getDevId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDevId());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUserId());
                }
                if (entity.getDevName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDevName());
                }
                statement.bindLong(5, entity.getTargetCount());
                if (entity.getDeviceType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDeviceType());
                }
            }
        };
        this.__updateAdapterOfDeviceInfo = new EntityDeletionOrUpdateAdapter<DeviceInfo>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Table_deviceInfo` SET `id` = ?,`devId` = ?,`userId` = ?,`devName` = ?,`targetCount` = ?,`deviceType` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfo entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getDevId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDevId());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUserId());
                }
                if (entity.getDevName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDevName());
                }
                statement.bindLong(5, entity.getTargetCount());
                if (entity.getDeviceType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDeviceType());
                }
                // Position 7 repeats the id for the WHERE clause. For an entity with id 5,
                // positions 1 and 7 both get 5, so only row 5 changes and it keeps its key. An id
                // with no row changes nothing and raises no error.
                statement.bindLong(7, entity.getId());
            }
        };
        this.__preparedStmtOfUpdateDeviceName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on both userId and devId, so the same device registered to another user
                // is left alone.
                return "UPDATE table_deviceinfo SET devName=? WHERE userId=? AND devId=?";
            }
        };
        this.__preparedStmtOfDeleteDevice = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row pairing this user with this device; the user's other devices
                // stay.
                return "DELETE FROM table_deviceinfo WHERE userId=? AND devId=?";
            }
        };
    }

    @Override
    public void insertDevice(DeviceInfo deviceInfo) {
        // Room's guard against running this blocking write while a suspending transaction is open;
        // it throws instead.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDeviceInfo.insert(deviceInfo);
            // Marked successful only after insert returns. If insert throws, endTransaction rolls
            // the row back and the exception reaches the caller.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteDevice(String userId, String devId) {
        this.__db.assertNotSuspendingTransaction();
        // Taken from the pool before binding and always given back in the finally block, even when
        // the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteDevice.acquire();
        // A null argument binds SQL NULL, and userId=NULL is never true, so a null id deletes no
        // rows.
        if (userId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, userId);
        }
        if (devId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, devId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteDevice.release(_stmt);
        }
    }

    @Override
    public void updateDevice(DeviceInfo deviceInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfDeviceInfo.handle(deviceInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public DeviceInfo getDevice(String userId, String devId) {
        // SQLite matches table names case-insensitively, so TABLE_DEVICEINFO is the same table the
        // adapters write as Table_deviceInfo.
        final String _sql = "SELECT * FROM TABLE_DEVICEINFO WHERE userId=? AND devId=?";
        // Pooled query with two argument slots; it goes back to the pool in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (devId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, devId);
        }
        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is not first copied into memory; null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indices are looked up by name, so the column order of SELECT * does not matter, but
            // a renamed or missing column throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDevId = CursorUtil.getColumnIndexOrThrow(_cursor, "devId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDevName = CursorUtil.getColumnIndexOrThrow(_cursor, "devName");
            final int _cursorIndexOfTargetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCount");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final DeviceInfo _result;
            // Only the first row is read. There is no ORDER BY, so if several rows share this user
            // and device, which one comes back is not defined.
            if (_cursor.moveToFirst()) {
                _result = new DeviceInfo();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpDevId;
                _tmpDevId = _cursor.getString(_cursorIndexOfDevId);
                _result.setDevId(_tmpDevId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpDevName;
                _tmpDevName = _cursor.getString(_cursorIndexOfDevName);
                _result.setDevName(_tmpDevName);
                _result.setTargetCount(_cursor.getInt(_cursorIndexOfTargetCount));
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _result.setDeviceType(_tmpDeviceType);
            } else {
                // No matching row gives null, so callers must check the result before use.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateDeviceName(String userId, String devId, String deviceName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateDeviceName.acquire();
        // Positions follow the SQL: the name comes first, then the WHERE values. A null name
        // stores NULL in devName.
        if (deviceName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, deviceName);
        }
        if (userId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, userId);
        }
        if (devId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, devId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateDeviceName.release(_stmt);
        }
    }
}
