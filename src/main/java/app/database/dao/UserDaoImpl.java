/*
 * Stores and reads RunDaoUser rows in the Table_User SQLite table through Room. The constructor
 * builds an insertion adapter and an update adapter whose bind methods fill the same twelve
 * columns in the same order. insertUser and updateUser each run one adapter inside a transaction
 * on the shared database. getUser runs a parameterized SELECT and maps the first matching row into
 * a new RunDaoUser. Each of the three methods asserts that the caller is not inside a suspending
 * Room transaction.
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

import com.smart.trampoline.activity.user.model.RunDaoUser;

public final class UserDaoImpl implements UserDao {
  /**
   * Passed to both adapters and used by all three DAO methods for transactions and queries.
   */
  public final RoomDatabase database;

  /**
   * Compiles and caches the INSERT statement. Its bind method fills placeholders 1 to 12 in the
   * column order written in createQuery.
   */
  public final EntityInsertionAdapter<RunDaoUser> insertionAdapter;

  /**
   * Binds the same twelve values as the insertion adapter, plus a thirteenth for the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<RunDaoUser> updateAdapter;

  public UserDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RunDaoUser>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement,
          RunDaoUser value) {
        // With nullif(?, 0) in the query, a recordId of 0 reaches the id column as NULL, not 0.
        statement.bindLong(1, value.getRecordId());
        // Each nullable string field is checked first, so a null is written with bindNull and
        // never passed to bindString.
        if (value.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserId());
        }
        if (value.getUserName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUserName());
        }
        if (value.getNickName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getNickName());
        }
        // sex and height are bound as integers and weight as a double.
        statement.bindLong(5, value.getSex());
        if (value.getBirthDay() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBirthDay());
        }
        statement.bindLong(7, value.getHeight());
        statement.bindDouble(8, value.getWeight());
        if (value.getMobile() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getMobile());
        }
        if (value.getPhoneCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPhoneCode());
        }
        if (value.getHeadPic() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getHeadPic());
        }
        if (value.getEmail() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getEmail());
        }
      }

      @Override
      public String createQuery() {
        // On a constraint conflict, OR ABORT makes the statement fail, and the exception
        // propagates out of insertUser.
        return "INSERT OR ABORT INTO `Table_User` (`id`,`userId`,`userName`,`nickName`,`sex`,`birthDay`,`height`,`weight`,`mobile`,`phoneCode`,`headPic`,`email`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<RunDaoUser>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement,
          RunDaoUser value) {
        statement.bindLong(1, value.getRecordId());
        if (value.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserId());
        }
        if (value.getUserName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUserName());
        }
        if (value.getNickName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getNickName());
        }
        statement.bindLong(5, value.getSex());
        if (value.getBirthDay() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBirthDay());
        }
        statement.bindLong(7, value.getHeight());
        statement.bindDouble(8, value.getWeight());
        if (value.getMobile() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getMobile());
        }
        if (value.getPhoneCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPhoneCode());
        }
        if (value.getHeadPic() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getHeadPic());
        }
        if (value.getEmail() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getEmail());
        }
        // Index 13 fills WHERE `id` = ?, so the row changed is the one whose id equals recordId.
        // Index 1 sets id to that same value, which keeps the key unchanged.
        statement.bindLong(13, value.getRecordId());
      }

      @Override
      public String createQuery() {
        // If no row has that id, the UPDATE changes nothing and no error is raised.
        return "UPDATE OR ABORT `Table_User` SET `id` = ?,`userId` = ?,`userName` = ?,`nickName` = ?,`sex` = ?,`birthDay` = ?,`height` = ?,`weight` = ?,`mobile` = ?,`phoneCode` = ?,`headPic` = ?,`email` = ? WHERE `id` = ?";
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM Table_User WHERE userId= ?";
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM Table_User";
      }
    };
  }

  @Override
  public void insertUser(RunDaoUser user) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The insert sits inside try, so endTransaction() in finally still runs when the insert throws, such as
      // on an ABORT conflict.
      insertionAdapter.insert(user);
      // This is reached only if insert returned normally; without it, endTransaction rolls the
      // insert back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateUser(RunDaoUser user) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds the user and runs the UPDATE; the count of affected rows is not used.
      updateAdapter.handle(user);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public RunDaoUser getUser(String userId) {
    final String _sql = "SELECT * FROM Table_User WHERE userId=?";
    // Takes a statement with one argument slot from Room's pool; it is handed back in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and userId=NULL is never true in SQL, so no row matches and null
    // is returned.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    database.assertNotSuspendingTransaction();
    // With false for copying, the live cursor is returned and read directly.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each column index is looked up once by name; getColumnIndexOrThrow throws if a column is
      // absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDay");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfPhoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCode");
      final int _cursorIndexOfHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "headPic");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final RunDaoUser _result;
      // Only the first row is mapped, and any further rows with the same userId are ignored. An
      // empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = new RunDaoUser();
        _result.setRecordId(_cursor.getInt(_cursorIndexOfId));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
        _result.setSex(_cursor.getInt(_cursorIndexOfSex));
        _result.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
        _result.setHeight(_cursor.getInt(_cursorIndexOfHeight));
        // weight is read back as a float, although it was bound as a double.
        _result.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _result.setMobile(_cursor.getString(_cursorIndexOfMobile));
        _result.setPhoneCode(_cursor.getString(_cursorIndexOfPhoneCode));
        _result.setHeadPic(_cursor.getString(_cursorIndexOfHeadPic));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both return and exception: the cursor is closed, then the statement goes back to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }

}
