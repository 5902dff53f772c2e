/*
 * Stores and reads RecordFile rows in the t_record_file table through a Room database. The
 * constructor builds three statement adapters (insert, delete, update), each pairing one SQL
 * string with a binder that copies a RecordFile's fields into numbered placeholders. The write
 * methods run their adapter inside a transaction that is begun, marked successful, and always
 * ended in a finally block. The read methods acquire a pooled RoomSQLiteQuery, bind arguments, run
 * it on the shared database, and copy each cursor row into a new RecordFile. The four paged
 * queries return at most 20 rows, highest id first, split on whether recordingType equals
 * 'COMMON'.
 */
package com.solneto.phonerecording.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RecordFileDao entirely with hand-bound SQL; each column name used below must match
 * the table schema exactly, or getColumnIndexOrThrow fails at read time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordFileDao_Impl implements RecordFileDao {
  // Shared by every method and by all three adapters; every transaction and query in this class
  // runs against this one instance.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, so the insert SQL and its binder
  // are defined in one place.
  private final EntityInsertionAdapter<RecordFile> __insertionAdapterOfRecordFile;

  // Binds only the id, so a delete matches on the key alone and ignores every other field of the
  // passed object.
  private final EntityDeletionOrUpdateAdapter<RecordFile> __deletionAdapterOfRecordFile;

  // Rewrites every column of the row whose id matches the object's id.
  private final EntityDeletionOrUpdateAdapter<RecordFile> __updateAdapterOfRecordFile;

  // Takes the database and builds the adapters; nothing is executed here, since each adapter only
  // holds its SQL and binder until a DAO method uses it.
  public RecordFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordFile = new EntityInsertionAdapter<RecordFile>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the column list, 11 in all. nullif(?, 0) turns an id of 0 into NULL,
        // so a new RecordFile with id 0 is not stored under key 0. A non-zero id that already
        // exists makes OR ABORT fail the statement and throw.
        return "INSERT OR ABORT INTO `t_record_file`(`id`,`userName`,`title`,`filePath`,`fileSize`,`duration`,`phoneUser`,`phone`,`recordingType`,`createTime`,`encryped`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 11 must stay in the same order as the column list in createQuery;
      // reordering either one alone stores values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, RecordFile value) {
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound with bindNull when null, because a null cannot be passed
        // to bindString; the column then holds SQL NULL.
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        // fileSize and duration are primitive longs, so they are always bound and never NULL.
        stmt.bindLong(5, value.getFileSize());
        stmt.bindLong(6, value.getDuration());
        if (value.getPhoneUser() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneUser());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getRecordingType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRecordingType());
        }
        // createTime is likewise a primitive long, bound as is.
        stmt.bindLong(10, value.getCreateTime());
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0; the read methods turn any
        // non-zero value back into true.
        _tmp = value.isEncryped() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfRecordFile = new EntityDeletionOrUpdateAdapter<RecordFile>(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the one row with the bound id; if no row has that id, nothing is removed
        // and no error is raised.
        return "DELETE FROM `t_record_file` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordFile value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecordFile = new EntityDeletionOrUpdateAdapter<RecordFile>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: positions 1 to 11 set the columns, and position 12 is the WHERE
        // key. SET also rewrites id itself, with the same value.
        return "UPDATE OR ABORT `t_record_file` SET `id` = ?,`userName` = ?,`title` = ?,`filePath` = ?,`fileSize` = ?,`duration` = ?,`phoneUser` = ?,`phone` = ?,`recordingType` = ?,`createTime` = ?,`encryped` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordFile value) {
        // Positions 1 to 11 mirror the insert binder; the only difference is the extra WHERE key
        // at position 12.
        stmt.bindLong(1, value.getId());
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        stmt.bindLong(5, value.getFileSize());
        stmt.bindLong(6, value.getDuration());
        if (value.getPhoneUser() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneUser());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getRecordingType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRecordingType());
        }
        stmt.bindLong(10, value.getCreateTime());
        final int _tmp;
        _tmp = value.isEncryped() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // Binding the same id in SET and WHERE updates the row in place; an object whose id has no
        // row updates nothing.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  // Runs all inserts in one transaction, so they are stored together or not at all.
  @Override
  public void insertAll(RecordFile... recordFiles) {
    __db.beginTransaction();
    try {
      // Each element is inserted in array order. If one aborts, the exception skips
      // setTransactionSuccessful and endTransaction rolls back the earlier rows too. An empty
      // array inserts nothing and still commits.
      __insertionAdapterOfRecordFile.insert(recordFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one row and returns the id of the row just inserted, which matters when the object's
  // id was 0 and the database chose the key.
  @Override
  public long insert(RecordFile recordFile) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRecordFile.insertAndReturnId(recordFile);
      __db.setTransactionSuccessful();
      // Returning inside try is still safe for the commit: finally runs endTransaction after
      // setTransactionSuccessful, before the value reaches the caller.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching the object's id inside a transaction; the count of deleted rows is
  // discarded, so the caller cannot tell whether a row existed.
  @Override
  public void delete(RecordFile recordFile) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecordFile.handle(recordFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each passed object by id inside one transaction; a failure on any element rolls back
  // the updates already made for the others.
  @Override
  public void updateAll(RecordFile... recordFiles) {
    __db.beginTransaction();
    try {
      __updateAdapterOfRecordFile.handleMultiple(recordFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Loads every row with no ORDER BY, so the list order is whatever SQLite returns; an empty table
  // yields an empty list, not null.
  @Override
  public List<RecordFile> findAll() {
    final String _sql = "SELECT * FROM t_record_file";
    // Takes a query with zero arguments from Room's pool; it must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws an
      // IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPhoneUser = _cursor.getColumnIndexOrThrow("phoneUser");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfRecordingType = _cursor.getColumnIndexOrThrow("recordingType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfEncryped = _cursor.getColumnIndexOrThrow("encryped");
      // Sized from the cursor's row count so the list does not regrow while rows are added.
      final List<RecordFile> _result = new ArrayList<RecordFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordFile _item;
        _item = new RecordFile();
        final int _tmpId;
        // id is read with getInt and passed to setId, even though the binders write it with
        // bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserName;
        // getString returns null for a NULL column, so strings that were bound with bindNull come
        // back as null.
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpPhoneUser;
        _tmpPhoneUser = _cursor.getString(_cursorIndexOfPhoneUser);
        _item.setPhoneUser(_tmpPhoneUser);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpRecordingType;
        _tmpRecordingType = _cursor.getString(_cursorIndexOfRecordingType);
        _item.setRecordingType(_tmpRecordingType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final boolean _tmpEncryped;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEncryped);
        // Non-zero means true: a stored 1 gives true and 0 gives false, matching the 1/0 written
        // by the binders.
        _tmpEncryped = _tmp != 0;
        _item.setEncryped(_tmpEncryped);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor, then returns the statement to the pool; both run even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one record by id and returns null when no row matches.
  @Override
  public RecordFile findById(long fileId) {
    final String _sql = "SELECT * FROM t_record_file where id = ?";
    // Takes a pooled query with room for one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder positions start at 1, so fileId fills the single ? in the WHERE clause.
    _statement.bindLong(_argIndex, fileId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPhoneUser = _cursor.getColumnIndexOrThrow("phoneUser");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfRecordingType = _cursor.getColumnIndexOrThrow("recordingType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfEncryped = _cursor.getColumnIndexOrThrow("encryped");
      final RecordFile _result;
      // Only the first row is mapped; moveToFirst returns false on an empty result, which selects
      // the null branch.
      if(_cursor.moveToFirst()) {
        _result = new RecordFile();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.setFileSize(_tmpFileSize);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final String _tmpPhoneUser;
        _tmpPhoneUser = _cursor.getString(_cursorIndexOfPhoneUser);
        _result.setPhoneUser(_tmpPhoneUser);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _result.setPhone(_tmpPhone);
        final String _tmpRecordingType;
        _tmpRecordingType = _cursor.getString(_cursorIndexOfRecordingType);
        _result.setRecordingType(_tmpRecordingType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final boolean _tmpEncryped;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEncryped);
        _tmpEncryped = _tmp != 0;
        _result.setEncryped(_tmpEncryped);
      } else {
        // Callers must null-check, since a missing id produces null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows whose id is in fileIds. A null array throws NullPointerException at the
  // length read, before any query runs.
  @Override
  public List<RecordFile> findAllByIds(long[] fileIds) {
    // The SQL is assembled at call time because the number of placeholders depends on the array
    // length.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM t_record_file WHERE id IN (");
    final int _inputSize = fileIds.length;
    // Appends one comma-separated ? per id. For fileIds {3, 7, 9} the SQL becomes SELECT * FROM
    // t_record_file WHERE id IN (?,?,?) with 3 arguments. An empty array leaves the list empty and
    // binds nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The query is acquired with exactly as many argument slots as placeholders were written.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in array order at positions 1 to n. A repeated id adds a placeholder but still
    // matches its row only once, because IN tests membership.
    for (long _item : fileIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPhoneUser = _cursor.getColumnIndexOrThrow("phoneUser");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfRecordingType = _cursor.getColumnIndexOrThrow("recordingType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfEncryped = _cursor.getColumnIndexOrThrow("encryped");
      // The result follows the database's row order, not the order of fileIds, and ids with no row
      // are simply absent.
      final List<RecordFile> _result = new ArrayList<RecordFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Named _item_1 so it does not clash with the loop variable _item used while binding
        // above.
        final RecordFile _item_1;
        _item_1 = new RecordFile();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item_1.setUserName(_tmpUserName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item_1.setTitle(_tmpTitle);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item_1.setFilePath(_tmpFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item_1.setFileSize(_tmpFileSize);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item_1.setDuration(_tmpDuration);
        final String _tmpPhoneUser;
        _tmpPhoneUser = _cursor.getString(_cursorIndexOfPhoneUser);
        _item_1.setPhoneUser(_tmpPhoneUser);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item_1.setPhone(_tmpPhone);
        final String _tmpRecordingType;
        _tmpRecordingType = _cursor.getString(_cursorIndexOfRecordingType);
        _item_1.setRecordingType(_tmpRecordingType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreateTime(_tmpCreateTime);
        final boolean _tmpEncryped;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEncryped);
        _tmpEncryped = _tmp != 0;
        _item_1.setEncryped(_tmpEncryped);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns 'COMMON' rows with id above the argument. For id 100 with rows 101 to 150 all COMMON,
  // it returns 150 down to 131, because the highest ids come first and the limit cuts the list at
  // 20.
  @Override
  public List<RecordFile> findCommonRecordByUserAndIdGreaterThan(int id) {
    final String _sql = "SELECT * FROM t_record_file WHERE id>? and recordingType='COMMON' order by  id desc limit 20";
    // Takes a pooled query with one argument slot; the int argument is widened to long when bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPhoneUser = _cursor.getColumnIndexOrThrow("phoneUser");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfRecordingType = _cursor.getColumnIndexOrThrow("recordingType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfEncryped = _cursor.getColumnIndexOrThrow("encryped");
      // At most 20 rows can arrive here because of the LIMIT, so the list never grows beyond that.
      final List<RecordFile> _result = new ArrayList<RecordFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordFile _item;
        _item = new RecordFile();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpPhoneUser;
        _tmpPhoneUser = _cursor.getString(_cursorIndexOfPhoneUser);
        _item.setPhoneUser(_tmpPhoneUser);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpRecordingType;
        _tmpRecordingType = _cursor.getString(_cursorIndexOfRecordingType);
        _item.setRecordingType(_tmpRecordingType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final boolean _tmpEncryped;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEncryped);
        _tmpEncryped = _tmp != 0;
        _item.setEncryped(_tmpEncryped);
        _result.add(_item);
      }
      // An empty list, never null, is returned when no row qualifies.
      return _result;
    } finally {
      // Releasing the statement returns it to Room's pool, so it must not be used after this
      // point.
      _cursor.close();
      _statement.release();
    }
  }

  // Pages backward through 'COMMON' rows. For id 100 with rows 1 to 99 all COMMON, it returns 99
  // down to 80, so passing the smallest id of one page fetches the next older page.
  @Override
  public List<RecordFile> findCommonRecordByUserAndIdLessThan(int id) {
    final String _sql = "SELECT * FROM t_record_file WHERE id<? and recordingType='COMMON' order by  id desc limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument fills the id<? bound; with an id of 0 or below, no rows qualify when ids are
    // positive.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPhoneUser = _cursor.getColumnIndexOrThrow("phoneUser");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfRecordingType = _cursor.getColumnIndexOrThrow("recordingType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfEncryped = _cursor.getColumnIndexOrThrow("encryped");
      // Like the other paged queries, the list holds at most 20 items, ordered by descending id.
      final List<RecordFile> _result = new ArrayList<RecordFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordFile _item;
        _item = new RecordFile();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpPhoneUser;
        _tmpPhoneUser = _cursor.getString(_cursorIndexOfPhoneUser);
        _item.setPhoneUser(_tmpPhoneUser);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpRecordingType;
        _tmpRecordingType = _cursor.getString(_cursorIndexOfRecordingType);
        _item.setRecordingType(_tmpRecordingType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final boolean _tmpEncryped;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEncryped);
        _tmpEncryped = _tmp != 0;
        _item.setEncryped(_tmpEncryped);
        _result.add(_item);
      }
      // The caller gets the rows in descending id order, ready to append after a previous page.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Selects the rows the COMMON queries exclude, with id above the argument, highest first, at
  // most 20. A row whose recordingType is NULL matches neither this filter nor = 'COMMON', because
  // comparisons with NULL are never true.
  @Override
  public List<RecordFile> findCallRecordByUserAndIdGreaterThan(int id) {
    final String _sql = "SELECT * FROM t_record_file WHERE id>? and recordingType<>'COMMON' order by  id desc limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the lower bound; for id 0 every row with a positive id and a non-COMMON type is a
    // candidate.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPhoneUser = _cursor.getColumnIndexOrThrow("phoneUser");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfRecordingType = _cursor.getColumnIndexOrThrow("recordingType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfEncryped = _cursor.getColumnIndexOrThrow("encryped");
      // The capacity comes from the limited result, so it is at most 20.
      final List<RecordFile> _result = new ArrayList<RecordFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordFile _item;
        _item = new RecordFile();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpPhoneUser;
        _tmpPhoneUser = _cursor.getString(_cursorIndexOfPhoneUser);
        _item.setPhoneUser(_tmpPhoneUser);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpRecordingType;
        _tmpRecordingType = _cursor.getString(_cursorIndexOfRecordingType);
        _item.setRecordingType(_tmpRecordingType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final boolean _tmpEncryped;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEncryped);
        _tmpEncryped = _tmp != 0;
        _item.setEncryped(_tmpEncryped);
        _result.add(_item);
      }
      // Returns the mapped page; the cursor and statement are freed in finally whether or not
      // mapping succeeds.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Backward paging over non-COMMON rows: for id 50 it returns qualifying rows with ids 49, 48 and
  // so on, highest first, stopping after 20.
  @Override
  public List<RecordFile> findCallRecordByUserAndIdLessThan(int id) {
    final String _sql = "SELECT * FROM t_record_file WHERE id<? and recordingType<>'COMMON' order by  id desc limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single argument sets the upper bound, which is exclusive, so the row with that id is
    // never returned again.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPhoneUser = _cursor.getColumnIndexOrThrow("phoneUser");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfRecordingType = _cursor.getColumnIndexOrThrow("recordingType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfEncryped = _cursor.getColumnIndexOrThrow("encryped");
      // Mapping below repeats the other readers, so a new column must be added to every reader and
      // to both binders.
      final List<RecordFile> _result = new ArrayList<RecordFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordFile _item;
        _item = new RecordFile();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpPhoneUser;
        _tmpPhoneUser = _cursor.getString(_cursorIndexOfPhoneUser);
        _item.setPhoneUser(_tmpPhoneUser);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpRecordingType;
        _tmpRecordingType = _cursor.getString(_cursorIndexOfRecordingType);
        _item.setRecordingType(_tmpRecordingType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final boolean _tmpEncryped;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEncryped);
        _tmpEncryped = _tmp != 0;
        _item.setEncryped(_tmpEncryped);
        _result.add(_item);
      }
      // The list may be shorter than 20 when fewer older rows exist; an empty list marks the end
      // of the pages.
      return _result;
    } finally {
      // Returning the query to the pool last keeps the cursor's data valid while the rows are
      // being mapped.
      _cursor.close();
      _statement.release();
    }
  }
}
