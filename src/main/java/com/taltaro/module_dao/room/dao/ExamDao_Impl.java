/*
 * Implements ExamDao on the RoomDatabase passed in. The constructor prepares an insert adapter and
 * a shared delete statement that both key on subject_id, exam_id and exam_type. Inserts and
 * deletes each run inside one transaction. query binds the same three values, then maps at most
 * one cursor row to an Exam.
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

import com.taltaro.module_dao.room.entity.Exam;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamDao_Impl implements ExamDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Exam> __insertionAdapterOfExam;

  // Reused across delete calls while no other call holds it; it is released after each one.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ExamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExam = new EntityInsertionAdapter<Exam>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the uid when the Exam's uid is 0. OR ABORT turns a
        // constraint clash into an exception, which rolls back the whole insertAll batch.
        return "INSERT OR ABORT INTO `exam` (`uid`,`subject_id`,`exam_id`,`exam_name`,`exam_type`,`exam_score`,`exam_count`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exam value) {
        // Only examName is null-checked; every other field is bound directly as a number.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.subjectId);
        stmt.bindLong(3, value.examId);
        // A missing name is stored as SQL NULL and read back as null by query.
        if (value.examName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.examName);
        }
        stmt.bindLong(5, value.examType);
        stmt.bindLong(6, value.examScore);
        stmt.bindLong(7, value.examCount);
        stmt.bindLong(8, value.duration);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three columns must match, so a row differing only in exam_type is left in place.
        final String _query = "delete from exam where subject_id = ? and exam_id = ? and exam_type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(Exam... exams) {
    __db.assertNotSuspendingTransaction();
    // All exams in the array are inserted in one transaction, so a failure on any one leaves none
    // stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfExam.insert(exams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(int subjectId, int examId, int examType) {
    __db.assertNotSuspendingTransaction();
    // Borrowed statement, bound in the same 1, 2, 3 order as the placeholders: subject, exam,
    // type.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, subjectId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, examId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, examType);
    __db.beginTransaction();
    try {
      // Removed-row count is dropped; deleting an absent exam looks the same as deleting one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Exam query(int subjectId, int examId, int examType) {
    final String _sql = "select * from exam where subject_id = ? and exam_id = ? and exam_type = ?";
    // Pool entry sized for three arguments, released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, examId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, examType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfExamName = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_name");
      final int _cursorIndexOfExamType = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_type");
      final int _cursorIndexOfExamScore = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_score");
      final int _cursorIndexOfExamCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_count");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final Exam _result;
      // Only the first row is read; with no ORDER BY, which row that is among several matches is
      // up to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new Exam();
        _result.uid = _cursor.getInt(_cursorIndexOfUid);
        _result.subjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        _result.examId = _cursor.getInt(_cursorIndexOfExamId);
        // getString gives null for a NULL exam_name; the int columns are read with getInt and no
        // null check.
        _result.examName = _cursor.getString(_cursorIndexOfExamName);
        _result.examType = _cursor.getInt(_cursorIndexOfExamType);
        _result.examScore = _cursor.getInt(_cursorIndexOfExamScore);
        _result.examCount = _cursor.getInt(_cursorIndexOfExamCount);
        _result.duration = _cursor.getInt(_cursorIndexOfDuration);
      } else {
        // No match gives null rather than an empty Exam, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      // Runs even on an exception, so the cursor and pooled query are always freed.
      _cursor.close();
      _statement.release();
    }
  }
}
