/*
 * Implements ExamQuestionStarDao over a RoomDatabase. Writes use one insertion adapter and five
 * shared delete statements, all created in the constructor and reused on later calls, and each
 * write runs in its own transaction. Each read builds a pooled RoomSQLiteQuery, binds the
 * arguments and copies every cursor row into a new ExamQuestionStar. It then closes the cursor and
 * releases the query in a finally block. Every method first checks that it is not called inside a
 * suspending transaction.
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

import com.taltaro.module_dao.room.entity.ExamQuestionStar;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamQuestionStarDao_Impl implements ExamQuestionStarDao {
  // The database that runs every statement and query here and that supplies the transactions the
  // write methods open and close.
  private final RoomDatabase __db;

  // Holds the insert SQL and the per-field binding, and is reused by each insertAll call.
  private final EntityInsertionAdapter<ExamQuestionStar> __insertionAdapterOfExamQuestionStar;

  // Each shared statement is taken with acquire and handed back with release. Every method that
  // uses one releases it in a finally block, so the statement can be reused after a failed delete
  // as well.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStarAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWrongAll;

  // The four placeholders of this statement are bound in the order subject, exam, exam type,
  // question, which matches the order of the parameters of deleteStar.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStar;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWrong;

  // Only builds the adapter and the statement holders. No SQL runs here.
  public ExamQuestionStarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExamQuestionStar = new EntityInsertionAdapter<ExamQuestionStar>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 becomes NULL through nullif, so the database picks the key. OR ABORT makes a
        // uid already taken throw, which rolls back the whole batch.
        return "INSERT OR ABORT INTO `exam_question_star` (`uid`,`exam_type`,`question_id`,`subject_id`,`exam_id`,`star`,`wrong`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Bind positions 1 to 8 follow the column list in createQuery, so a change to one needs the
      // same change in the other.
      @Override
      public void bind(SupportSQLiteStatement stmt, ExamQuestionStar value) {
        // All fields are primitives and are always bound as numbers, never NULL.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.examType);
        stmt.bindLong(3, value.questionId);
        stmt.bindLong(4, value.subjectId);
        stmt.bindLong(5, value.examId);
        stmt.bindLong(6, value.star);
        stmt.bindLong(7, value.wrong);
        stmt.bindLong(8, value.time);
      }
    };
    // The statement has no placeholders, so deleteAll binds nothing before it executes.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from exam_question_star";
        return _query;
      }
    };
    // The only placeholder is subject_id. The wrong rows of the same subject are kept.
    this.__preparedStmtOfDeleteStarAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from exam_question_star where subject_id = ? and star = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWrongAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from exam_question_star where subject_id = ? and wrong = 1";
        return _query;
      }
    };
    // All four ids must match, and the star = 1 filter keeps the wrong row of the same question.
    this.__preparedStmtOfDeleteStar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from exam_question_star where subject_id = ? and exam_id = ? and exam_type = ? and question_id = ? and star = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWrong = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from exam_question_star where subject_id = ? and exam_id = ? and exam_type = ? and question_id = ? and wrong = 1";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(ExamQuestionStar... stars) {
    // Throws when the call comes from inside a suspending (coroutine) transaction, because this
    // method blocks.
    __db.assertNotSuspendingTransaction();
    // The insert runs only after the transaction opens, so a batch of three rows is committed
    // together or not at all.
    __db.beginTransaction();
    try {
      // All rows are inserted in one transaction; one failure rolls back the rest.
      __insertionAdapterOfExamQuestionStar.insert(stars);
      // Without this mark, endTransaction rolls the inserts back. An exception thrown by insert
      // skips the mark, so a failed batch leaves no rows behind.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and is released after the transaction
    // ends, in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, because the interface method returns void. An
      // empty table simply deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteStarAll(int subjectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStarAll.acquire();
    int _argIndex = 1;
    // Binds the int subject id as a long. For example, deleteStarAll(3) removes the star rows of
    // subject 3 and leaves its wrong rows.
    _stmt.bindLong(_argIndex, subjectId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStarAll.release(_stmt);
    }
  }

  @Override
  public void deleteWrongAll(int subjectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWrongAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, subjectId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWrongAll.release(_stmt);
    }
  }

  @Override
  public void deleteStar(int subjectId, int examId, int examType, int questionId) {
    // Like deleteStar, this method opens its own transaction. A caller that wants several deletes
    // applied together must wrap them in its own outer transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStar.acquire();
    int _argIndex = 1;
    // For example, deleteStar(3, 12, 1, 40) deletes only the star rows whose subject, exam, exam
    // type and question are 3, 12, 1 and 40.
    _stmt.bindLong(_argIndex, subjectId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, examId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, examType);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, questionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStar.release(_stmt);
    }
  }

  @Override
  public void deleteWrong(int subjectId, int examId, int examType, int questionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWrong.acquire();
    int _argIndex = 1;
    // Same binding order as deleteStar. Only rows with wrong = 1 are removed.
    _stmt.bindLong(_argIndex, subjectId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, examId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, examType);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, questionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWrong.release(_stmt);
    }
  }

  @Override
  public List<ExamQuestionStar> queryStarAll(int subjectId) {
    final String _sql = "select * from exam_question_star where subject_id = ? and star = 1";
    // Takes a pooled query object sized for one argument. It goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly and not copied first. null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column indexes are looked up by name once, before the loop, so the column order of
      // select * does not matter. A missing column throws here instead of giving wrong values.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfExamType = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_type");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
      final int _cursorIndexOfWrong = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // No matching row yields an empty list, never null.
      final List<ExamQuestionStar> _result = new ArrayList<ExamQuestionStar>(_cursor.getCount());
      // Each row becomes a fresh object, so the returned items share no state with one another or
      // with the cursor.
      while(_cursor.moveToNext()) {
        final ExamQuestionStar _item;
        _item = new ExamQuestionStar();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.examType = _cursor.getInt(_cursorIndexOfExamType);
        _item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
        _item.subjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        _item.examId = _cursor.getInt(_cursorIndexOfExamId);
        _item.star = _cursor.getInt(_cursorIndexOfStar);
        _item.wrong = _cursor.getInt(_cursorIndexOfWrong);
        _item.time = _cursor.getInt(_cursorIndexOfTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the normal path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExamQuestionStar> queryWrongAll(int subjectId) {
    final String _sql = "select * from exam_question_star where subject_id = ? and wrong = 1";
    // Same steps as queryStarAll. Only the flag in the SQL differs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfExamType = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_type");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
      final int _cursorIndexOfWrong = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // No matching row yields an empty list, never null.
      final List<ExamQuestionStar> _result = new ArrayList<ExamQuestionStar>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamQuestionStar _item;
        _item = new ExamQuestionStar();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.examType = _cursor.getInt(_cursorIndexOfExamType);
        _item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
        _item.subjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        _item.examId = _cursor.getInt(_cursorIndexOfExamId);
        _item.star = _cursor.getInt(_cursorIndexOfStar);
        _item.wrong = _cursor.getInt(_cursorIndexOfWrong);
        _item.time = _cursor.getInt(_cursorIndexOfTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExamQuestionStar> queryWrongByExamId(int subjectId, int examId, int examType) {
    final String _sql = "select * from exam_question_star where subject_id = ? and exam_id = ? and exam_type = ? and wrong = 1";
    // Sized for three arguments, bound in the order subject, exam, exam type. For example, (3, 12,
    // 1) returns the wrong rows of exam 12, type 1, in subject 3.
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
      final int _cursorIndexOfExamType = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_type");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_id");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
      final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
      final int _cursorIndexOfWrong = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // No matching row yields an empty list, never null.
      final List<ExamQuestionStar> _result = new ArrayList<ExamQuestionStar>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamQuestionStar _item;
        _item = new ExamQuestionStar();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.examType = _cursor.getInt(_cursorIndexOfExamType);
        _item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
        _item.subjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        _item.examId = _cursor.getInt(_cursorIndexOfExamId);
        _item.star = _cursor.getInt(_cursorIndexOfStar);
        _item.wrong = _cursor.getInt(_cursorIndexOfWrong);
        _item.time = _cursor.getInt(_cursorIndexOfTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
