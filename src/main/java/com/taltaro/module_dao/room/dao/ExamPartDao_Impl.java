/*
 * Implements ExamPartDao on the RoomDatabase passed in. The constructor prepares an insert adapter
 * and a shared statement that deletes every exam_part row with a given exam_id. Writes run inside
 * one transaction each. queryByExamId maps each matching cursor row to a new ExamPart and returns
 * them as a list.
 */
package com.taltaro.module_dao.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltaro.module_dao.room.entity.ExamPart;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamPartDao_Impl implements ExamPartDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExamPart> __insertionAdapterOfExamPart;

  // Shared so repeated deleteByExamId calls can reuse one compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByExamId;

  public ExamPartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExamPart = new EntityInsertionAdapter<ExamPart>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the uid when the part's uid is 0. condition is a SQL
        // keyword, so the backquotes let it serve as a column name. OR ABORT makes a clash throw
        // and undo the whole batch.
        return "INSERT OR ABORT INTO `exam_part` (`uid`,`part_id`,`exam_id`,`title`,`description`,`count`,`score`,`condition`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamPart value) {
        // Bound in the column order above. title, description and condition may be null; the
        // numeric fields are bound as is.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.partId);
        stmt.bindLong(3, value.examId);
        // Missing strings are stored as NULL and come back as null from getString in
        // queryByExamId.
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        stmt.bindLong(6, value.count);
        stmt.bindLong(7, value.score);
        if (value.condition == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.condition);
        }
      }
    };
    // Matches exam_id only, so every part of that exam goes, whatever its part_id.
    this.__preparedStmtOfDeleteByExamId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from exam_part where exam_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(ExamPart... examParts) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the array: if any part fails to insert, none of the batch stays.
    __db.beginTransaction();
    try {
      __insertionAdapterOfExamPart.insert(examParts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByExamId(int examId) {
    __db.assertNotSuspendingTransaction();
    // Borrowed before binding and released in finally after the transaction ends, so the shared
    // statement is free for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByExamId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, examId);
    __db.beginTransaction();
    try {
      // The number of parts removed is discarded; an exam with no parts deletes nothing without
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByExamId.release(_stmt);
    }
  }

  @Override
  public List<ExamPart> queryByExamId(int examId) {
    final String _sql = "select * from exam_part where exam_id = ?";
    // Pool entry for one argument, the exam_id bound below; freed in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by name; a missing column throws here before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
      // Empty list when the exam has no parts, never null; with no ORDER BY, order is whatever
      // SQLite yields.
      final List<ExamPart> _result = new ArrayList<ExamPart>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamPart _item;
        _item = new ExamPart();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.partId = _cursor.getInt(_cursorIndexOfPartId);
        _item.examId = _cursor.getInt(_cursorIndexOfExamId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        _item.score = _cursor.getInt(_cursorIndexOfScore);
        // Read with getString, which yields null for a NULL condition, matching how the insert
        // stores a missing one.
        _item.condition = _cursor.getString(_cursorIndexOfCondition);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit path so the cursor and pooled query are always released.
      _cursor.close();
      _statement.release();
    }
  }
}
