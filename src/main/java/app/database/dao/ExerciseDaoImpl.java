/*
 * Room-style DAO for the Table_Exercise table. The constructor prepares an insert adapter, an
 * update-by-id adapter and a delete-by-id-and-user statement against one RoomDatabase. The three
 * write methods each wrap one of these in a transaction that commits only when the statement
 * returns normally. The three read methods bind their arguments into a pooled RoomSQLiteQuery and
 * run it. They copy the thirteen columns of each row into an ExerciseData through the same
 * name-to-setter mapping, and return null or an empty list when nothing matches.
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

import com.smart.trampoline.database.ExerciseData;

import java.util.ArrayList;
import java.util.List;

public final class ExerciseDaoImpl implements ExerciseDao {
    /**
     * Source of every transaction and query here; the adapters are bound to it in the constructor.
     */
    public final RoomDatabase __db;

    /**
     * Binds all thirteen columns; reused for each insertExercise call.
     */
    public final EntityInsertionAdapter<ExerciseData> __insertionAdapterOfExerciseData;

    /**
     * Binds the same thirteen columns, plus the id again for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<ExerciseData> __updateAdapterOfExerciseData;

    /**
     * Handed out by acquire; it must be returned with release after each delete.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteExercise;

    /**
     * Only creates the SQL holders; nothing touches the database until a method runs and a
     * statement is first acquired.
     */
    public ExerciseDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfExerciseData = new EntityInsertionAdapter<ExerciseData>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL rather than 0 in id when the record's id is 0, so such
                // a record does not take key 0. A constraint conflict aborts the statement and
                // throws instead of overwriting.
                return "INSERT OR ABORT INTO `Table_Exercise` (`id`,`userId`,`deviceId`,`exer_date`,`exer_date_millis`,`exer_times`,`exer_calories`,`device_battery`,`exer_count`,`exer_target_count`,`exer_device_type`,`dev_itineraries`,`ave_dev_itineraries`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ExerciseData entity) {
                // Positions 1 to 13 follow the column list in order: for example, getDate goes to
                // 4 (exer_date) and getDateMillis goes to 5 (exer_date_millis).
                statement.bindLong(1, entity.getId());
                // String fields are null-checked because bindString rejects null, so NULL is bound
                // explicitly instead.
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserId());
                }
                if (entity.getDeviceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDeviceId());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDate());
                }
                statement.bindLong(5, entity.getDateMillis());
                statement.bindLong(6, entity.getExerciseTimes());
                // Calories is the only value bound as a floating-point number; the read methods
                // fetch it back with getFloat.
                statement.bindDouble(7, entity.getCalories());
                statement.bindLong(8, entity.getBattery());
                statement.bindLong(9, entity.getCount());
                statement.bindLong(10, entity.getTargetCount());
                if (entity.getDeviceType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getDeviceType());
                }
                statement.bindLong(12, entity.getItineraries());
                statement.bindLong(13, entity.getAveItineraries());
            }
        };
        this.__updateAdapterOfExerciseData = new EntityDeletionOrUpdateAdapter<ExerciseData>(__db) {
            @Override
            public String createQuery() {
                // Every column, id included, is overwritten from the entity; the row to change is
                // picked only by the final WHERE id.
                return "UPDATE OR ABORT `Table_Exercise` SET `id` = ?,`userId` = ?,`deviceId` = ?,`exer_date` = ?,`exer_date_millis` = ?,`exer_times` = ?,`exer_calories` = ?,`device_battery` = ?,`exer_count` = ?,`exer_target_count` = ?,`exer_device_type` = ?,`dev_itineraries` = ?,`ave_dev_itineraries` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ExerciseData entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserId());
                }
                if (entity.getDeviceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDeviceId());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDate());
                }
                statement.bindLong(5, entity.getDateMillis());
                statement.bindLong(6, entity.getExerciseTimes());
                statement.bindDouble(7, entity.getCalories());
                statement.bindLong(8, entity.getBattery());
                statement.bindLong(9, entity.getCount());
                statement.bindLong(10, entity.getTargetCount());
                if (entity.getDeviceType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getDeviceType());
                }
                statement.bindLong(12, entity.getItineraries());
                statement.bindLong(13, entity.getAveItineraries());
                // Position 14 repeats the id for the WHERE clause. A record with id 12 binds 12 at
                // positions 1 and 14, so only row 12 changes and it keeps its id. If no row has
                // that id, nothing is updated and no error is raised.
                statement.bindLong(14, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteExercise = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both the id and the owning userId must match, so an id belonging to another user
                // deletes nothing.
                return "DELETE FROM Table_Exercise WHERE id=? AND userId=?";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Table_Exercise";
            }
        };
    }

    @Override
    public void insertExercise(ExerciseData exerciseData) {
        // Room guard: this blocking write throws if it is invoked inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // On a constraint failure, insert throws, setTransactionSuccessful is skipped, and
            // endTransaction rolls back.
            this.__insertionAdapterOfExerciseData.insert(exerciseData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteExercise(int id, String userId) {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before binding and released in the finally block, so the shared statement is
        // returned even if the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteExercise.acquire();
        // id is a primitive int and is always bound as a number; only userId can be bound as NULL.
        _stmt.bindLong(1, id);
        // A null userId binds NULL, and userId=NULL is never true in SQL, so nothing is deleted.
        if (userId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, userId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; otherwise the delete is
            // rolled back.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteExercise.release(_stmt);
        }
    }

    @Override
    public void updateExercise(ExerciseData exerciseData) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the UPDATE for this entity's id and returns the number of updated rows,
            // which this void method does not pass on.
            this.__updateAdapterOfExerciseData.handle(exerciseData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public ExerciseData getLatestExercise(String userId, String deviceId) {
        // Sorting is by the exer_date text, largest first under string comparison, not by
        // exer_date_millis; moveToFirst below then takes the top row. With records dated 'b' and
        // 'c', the 'c' row is returned.
        final String _sql = "SELECT * FROM TABLE_EXERCISE WHERE userId=? AND deviceId=? ORDER BY exer_date DESC";
        // Two argument slots match the two placeholders; the pooled query is released in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (deviceId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, deviceId);
        }
        // Checked after binding but before the query runs; it throws inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indices are resolved by name once, before any row is read; a column missing
            // from the result throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_date");
            final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_date_millis");
            final int _cursorIndexOfExerciseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_times");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_calories");
            final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "device_battery");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_count");
            final int _cursorIndexOfTargetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_target_count");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_device_type");
            final int _cursorIndexOfItineraries = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_itineraries");
            final int _cursorIndexOfAveItineraries = CursorUtil.getColumnIndexOrThrow(_cursor, "ave_dev_itineraries");
            final ExerciseData _result;
            // On an empty result, moveToFirst returns false and the method returns null rather
            // than an empty object.
            if (_cursor.moveToFirst()) {
                _result = new ExerciseData();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                _result.setDeviceId(_tmpDeviceId);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _result.setDate(_tmpDate);
                // exer_date_millis is the only column read as a long; the id and counters are read
                // as int.
                _result.setDateMillis(_cursor.getLong(_cursorIndexOfDateMillis));
                _result.setExerciseTimes(_cursor.getInt(_cursorIndexOfExerciseTimes));
                // Calories come back through getFloat, so the returned value has float precision.
                _result.setCalories(_cursor.getFloat(_cursorIndexOfCalories));
                _result.setBattery(_cursor.getInt(_cursorIndexOfBattery));
                _result.setCount(_cursor.getInt(_cursorIndexOfCount));
                _result.setTargetCount(_cursor.getInt(_cursorIndexOfTargetCount));
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _result.setDeviceType(_tmpDeviceType);
                _result.setItineraries(_cursor.getInt(_cursorIndexOfItineraries));
                _result.setAveItineraries(_cursor.getInt(_cursorIndexOfAveItineraries));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when a column lookup or setter
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ExerciseData> getExerciseList(String userId, String devId, String startDate,
            String endDate) {
        // BETWEEN is inclusive at both ends and compares exer_date as text. With bounds 'b' and
        // 'd', rows dated 'b', 'c' and 'd' are returned in ascending order. If startDate sorts
        // after endDate, or either bound is null, the list is empty.
        final String _sql = "SELECT * FROM TABLE_EXERCISE WHERE userId=? AND deviceId=? AND exer_date BETWEEN ? AND ? ORDER BY exer_date ASC";
        // Four slots hold the user, the device and the two bounds, in placeholder order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
        if (startDate == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, startDate);
        }
        if (endDate == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, endDate);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_date");
            final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_date_millis");
            final int _cursorIndexOfExerciseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_times");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_calories");
            final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "device_battery");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_count");
            final int _cursorIndexOfTargetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_target_count");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_device_type");
            final int _cursorIndexOfItineraries = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_itineraries");
            final int _cursorIndexOfAveItineraries = CursorUtil.getColumnIndexOrThrow(_cursor, "ave_dev_itineraries");
            // Presized to the row count. moveToNext starts before the first row, so the loop
            // visits each row once.
            final List<ExerciseData> _result = new ArrayList<ExerciseData>(_cursor.getCount());
            // With no rows, the list stays empty, never null, unlike the single-row getters.
            while(_cursor.moveToNext()) {
                final ExerciseData _item;
                _item = new ExerciseData();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                _item.setDeviceId(_tmpDeviceId);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                _item.setDateMillis(_cursor.getLong(_cursorIndexOfDateMillis));
                _item.setExerciseTimes(_cursor.getInt(_cursorIndexOfExerciseTimes));
                _item.setCalories(_cursor.getFloat(_cursorIndexOfCalories));
                _item.setBattery(_cursor.getInt(_cursorIndexOfBattery));
                _item.setCount(_cursor.getInt(_cursorIndexOfCount));
                _item.setTargetCount(_cursor.getInt(_cursorIndexOfTargetCount));
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                _item.setItineraries(_cursor.getInt(_cursorIndexOfItineraries));
                _item.setAveItineraries(_cursor.getInt(_cursorIndexOfAveItineraries));
                // A new ExerciseData is built for each row, so the list entries are separate
                // objects.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ExerciseData getExercise(String userId, String devId, String date) {
        // Exact match on all three values; the date must equal the stored exer_date text character
        // for character.
        final String _sql = "SELECT * FROM Table_Exercise WHERE userId=? AND deviceId=? AND exer_date=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
        if (date == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, date);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_date");
            final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_date_millis");
            final int _cursorIndexOfExerciseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_times");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_calories");
            final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "device_battery");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_count");
            final int _cursorIndexOfTargetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_target_count");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "exer_device_type");
            final int _cursorIndexOfItineraries = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_itineraries");
            final int _cursorIndexOfAveItineraries = CursorUtil.getColumnIndexOrThrow(_cursor, "ave_dev_itineraries");
            final ExerciseData _result;
            // Only the first matching row is read. There is no ORDER BY, so which row that is
            // stays unspecified when several share the same user, device and date.
            if (_cursor.moveToFirst()) {
                _result = new ExerciseData();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                _result.setDeviceId(_tmpDeviceId);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _result.setDate(_tmpDate);
                _result.setDateMillis(_cursor.getLong(_cursorIndexOfDateMillis));
                _result.setExerciseTimes(_cursor.getInt(_cursorIndexOfExerciseTimes));
                _result.setCalories(_cursor.getFloat(_cursorIndexOfCalories));
                _result.setBattery(_cursor.getInt(_cursorIndexOfBattery));
                _result.setCount(_cursor.getInt(_cursorIndexOfCount));
                _result.setTargetCount(_cursor.getInt(_cursorIndexOfTargetCount));
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _result.setDeviceType(_tmpDeviceType);
                _result.setItineraries(_cursor.getInt(_cursorIndexOfItineraries));
                _result.setAveItineraries(_cursor.getInt(_cursorIndexOfAveItineraries));
            } else {
                // No match returns null, and DataManager.getExercise hands that null straight to
                // its caller.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
