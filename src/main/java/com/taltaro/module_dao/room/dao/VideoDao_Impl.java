/*
 * Stores and reads Video rows in the t_video table of a Room database. The constructor prepares
 * the insert, delete and update adapters and two shared delete statements once, all bound to the
 * same database. Each public method first asserts it is not inside a suspending transaction. Write
 * methods run inside a transaction that commits only if every statement succeeds; read methods
 * bind arguments into a pooled query and map each cursor row to a new Video by column name. Pooled
 * statements and cursors are released in finally blocks, so a thrown exception still returns them.
 */
package com.taltaro.module_dao.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltaro.module_dao.room.entity.Video;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class VideoDao_Impl implements VideoDao {
  /**
   * The database every adapter and shared statement is compiled against; write methods begin and
   * end their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and binds one Video per execution, so bind must follow the column
   * order in createQuery exactly.
   */
  private final EntityInsertionAdapter<Video> __insertionAdapterOfVideo;

  /**
   * Deletes by uid alone; every other field of the passed Video is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Video> __deletionAdapterOfVideo;

  /**
   * Rewrites every column of the row whose uid matches the passed Video's uid.
   */
  private final EntityDeletionOrUpdateAdapter<Video> __updateAdapterOfVideo;

  /**
   * Each shared statement is compiled once and reused; every acquire must be paired with a
   * release, or later callers cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotComplete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByVideoId;

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound uid of 0 into NULL and passes any other value through, so uid
        // 0 is stored as NULL while uid 7 is stored as 7. OR ABORT makes a constraint conflict
        // throw, which leaves insertAll's transaction uncommitted.
        return "INSERT OR ABORT INTO `t_video` (`uid`,`video_id`,`video_name`,`duration`,`url`,`is_free`,`status`,`group_name`,`save_path`,`md5`,`progress`,`dl_state`,`filesize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        // Parameter indexes start at 1 and follow the column list: uid is 1, video_id is 2, and
        // filesize is 13. Each nullable String field binds NULL when it is null, because
        // bindString is only called in the else branch.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.videoId);
        if (value.videoName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.videoName);
        }
        if (value.duration == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.duration);
        }
        if (value.url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.url);
        }
        if (value.isFree == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.isFree);
        }
        if (value.status == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.status);
        }
        if (value.groupName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.groupName);
        }
        if (value.savePath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.savePath);
        }
        if (value.md5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.md5);
        }
        // The last three columns are bound as longs with no null branch, unlike the String columns
        // above.
        stmt.bindLong(11, value.progress);
        stmt.bindLong(12, value.dlState);
        stmt.bindLong(13, value.fileSize);
      }
    };
    this.__deletionAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // Rows whose uid is absent from the table are left alone, and the delete does not throw
        // for them.
        return "DELETE FROM `t_video` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        stmt.bindLong(1, value.uid);
      }
    };
    this.__updateAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes uid itself, and the WHERE clause needs one extra parameter, so
        // this statement binds 14 values where the insert binds 13.
        return "UPDATE OR ABORT `t_video` SET `uid` = ?,`video_id` = ?,`video_name` = ?,`duration` = ?,`url` = ?,`is_free` = ?,`status` = ?,`group_name` = ?,`save_path` = ?,`md5` = ?,`progress` = ?,`dl_state` = ?,`filesize` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        // Indexes 1 through 13 repeat the insert binding, so a new column has to be added to both
        // bind methods at the same position.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.videoId);
        if (value.videoName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.videoName);
        }
        if (value.duration == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.duration);
        }
        if (value.url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.url);
        }
        if (value.isFree == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.isFree);
        }
        if (value.status == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.status);
        }
        if (value.groupName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.groupName);
        }
        if (value.savePath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.savePath);
        }
        if (value.md5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.md5);
        }
        stmt.bindLong(11, value.progress);
        stmt.bindLong(12, value.dlState);
        stmt.bindLong(13, value.fileSize);
        // The WHERE uid takes the same value bound at index 1, so uid is rewritten to itself. An
        // entity whose uid matches no row updates nothing.
        stmt.bindLong(14, value.uid);
      }
    };
    this.__preparedStmtOfDeleteAllNotComplete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only rows with dl_state 1. A row whose dl_state is NULL also survives, because
        // NULL != 1 is not true in SQL.
        final String _query = "delete from t_video where dl_state != 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByVideoId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single parameter is bound afresh on each call by deleteByVideoId before it executes.
        final String _query = "delete from t_video where video_id = ?;";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(Video... video) {
    // Throws when called from inside a suspending transaction, before any work starts.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole varargs batch, so either all the given videos are inserted
    // or, if any insert throws, none are. An empty array commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideo.insert(video);
      // Marks the transaction for commit only after every insert returned. An exception skips this
      // line, and endTransaction then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Video... video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the uid-keyed delete once per element, all inside this transaction.
      __deletionAdapterOfVideo.handleMultiple(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(Video... video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each Video is updated by its own uid. Elements that match no row change nothing, and the
      // rest still commit.
      __updateAdapterOfVideo.handleMultiple(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllNotComplete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released after it ends, in the
    // finally block, so it returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotComplete.acquire();
    __db.beginTransaction();
    try {
      // Runs the shared "dl_state != 1" delete. The count of removed rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllNotComplete.release(_stmt);
    }
  }

  @Override
  public void deleteByVideoId(int videoId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, execute and release sequence as deleteAllNotComplete, with the id bound first.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVideoId.acquire();
    int _argIndex = 1;
    // The id is bound before beginTransaction. The shared statement keeps this binding until the
    // next acquire rebinds it.
    _stmt.bindLong(_argIndex, videoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByVideoId.release(_stmt);
    }
  }

  @Override
  public List<Video> queryById(int videoId) {
    // Returns every row with this video_id as a list, which is empty when no row matches.
    final String _sql = "select * from t_video where video_id = ?;";
    // Takes a pooled query object sized for one argument. release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no cursor copy, and the null means no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws here
      // instead of returning wrong data.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "save_path");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfDlState = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_state");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      // The list is pre-sized to the cursor's row count, so it does not regrow while rows are
      // added.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        _item = new Video();
        // getInt yields 0 for a NULL column, so a row stored with a NULL uid reads back as uid 0.
        // getString returns null for NULL text columns.
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.duration = _cursor.getString(_cursorIndexOfDuration);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.isFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        _item.savePath = _cursor.getString(_cursorIndexOfSavePath);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.dlState = _cursor.getInt(_cursorIndexOfDlState);
        _item.fileSize = _cursor.getInt(_cursorIndexOfFileSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Video> queryByUrl(String url) {
    final String _sql = "select * from t_video where url = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL. Because url = NULL is never true in SQL, a null argument always
    // yields an empty list and never matches rows whose url is NULL.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    // Row mapping below repeats queryById column for column.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "save_path");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfDlState = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_state");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        _item = new Video();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.duration = _cursor.getString(_cursorIndexOfDuration);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.isFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        _item.savePath = _cursor.getString(_cursorIndexOfSavePath);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.dlState = _cursor.getInt(_cursorIndexOfDlState);
        _item.fileSize = _cursor.getInt(_cursorIndexOfFileSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryCount(List<Integer> videoId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Counts only rows with dl_state 1 whose video_id is in the given list. The list's size
    // decides how many placeholders go inside the parentheses.
    _stringBuilder.append("select count(*) count from t_video where dl_state = 1 and video_id in (");
    // A null list throws here, before any SQL runs.
    final int _inputSize = videoId.size();
    // Appends one comma-separated "?" per element. For [5, 9] the SQL becomes "... video_id in
    // (?,?);". An empty list gives "in ()", which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    // Only the list supplies arguments, so the count starts at 0 and binding starts at index 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : videoId) {
      // A null element binds NULL, which never matches in an IN list, so it adds nothing to the
      // count.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields exactly one row. The 0 fallback covers a cursor that returns no row at
      // all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Video> queryDownloadVideo() {
    // Selects rows whose dl_state is 0, 2, 3 or 4. Rows in state 1, in any other state, or with a
    // NULL state are left out.
    final String _sql = "select * from t_video where dl_state = 2 or dl_state = 3 or dl_state = 0 or dl_state = 4;";
    // There are no parameters, so the pooled query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "save_path");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfDlState = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_state");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        _item = new Video();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.duration = _cursor.getString(_cursorIndexOfDuration);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.isFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        _item.savePath = _cursor.getString(_cursorIndexOfSavePath);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.dlState = _cursor.getInt(_cursorIndexOfDlState);
        _item.fileSize = _cursor.getInt(_cursorIndexOfFileSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Video> queryByState(int state, List<Integer> videoId) {
    // The SQL is assembled at run time because the IN list length varies. The state placeholder
    // always comes first, and the ids follow in list order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from t_video where dl_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and video_id in (");
    final int _inputSize = videoId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    // One argument for the state plus one per id. For state 2 and ids [4, 7] this gives 3, with 2
    // bound at index 1, 4 at index 2 and 7 at index 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    // Id binding starts at index 2 because index 1 already holds the state.
    _argIndex = 2;
    for (Integer _item : videoId) {
      // A null id binds NULL and so matches no row. An empty id list produces "in ()", and the
      // result is empty.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Rows must satisfy both the state test and the id list. Mapping below is the same as in the
    // other list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "save_path");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfDlState = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_state");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item_1;
        _item_1 = new Video();
        _item_1.uid = _cursor.getInt(_cursorIndexOfUid);
        _item_1.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item_1.videoName = _cursor.getString(_cursorIndexOfVideoName);
        _item_1.duration = _cursor.getString(_cursorIndexOfDuration);
        _item_1.url = _cursor.getString(_cursorIndexOfUrl);
        _item_1.isFree = _cursor.getString(_cursorIndexOfIsFree);
        _item_1.status = _cursor.getString(_cursorIndexOfStatus);
        _item_1.groupName = _cursor.getString(_cursorIndexOfGroupName);
        _item_1.savePath = _cursor.getString(_cursorIndexOfSavePath);
        _item_1.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item_1.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item_1.dlState = _cursor.getInt(_cursorIndexOfDlState);
        _item_1.fileSize = _cursor.getInt(_cursorIndexOfFileSize);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Both resources are freed in the finally block, whether mapping returned normally or a
      // column lookup threw.
      _cursor.close();
      _statement.release();
    }
  }
}
