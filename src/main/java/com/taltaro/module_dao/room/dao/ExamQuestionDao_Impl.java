/*
 * Implements the question DAO on a RoomDatabase. Inserts go through one insertion adapter that
 * binds an entity's eleven fields into its statement. Deletes reuse one shared prepared statement.
 * Both queries bind a single id, run through DBUtil and turn each cursor row into a new
 * ExamQuestion. The two writes run inside a transaction begun and ended on __db, while the reads
 * open none.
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

import com.taltaro.module_dao.room.entity.ExamQuestion;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamQuestionDao_Impl implements ExamQuestionDao {
  // Every statement, query and transaction in this class runs against this database.
  private final RoomDatabase __db;

  // Holds the insert SQL and the per-entity bind, and is reused for each element of a batch.
  private final EntityInsertionAdapter<ExamQuestion> __insertionAdapterOfExamQuestion;

  // Built once per DAO, then acquired and released on each deleteByPartId call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPartId;

  // Only builds the adapter and statement objects; no SQL runs until a method is called.
  public ExamQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExamQuestion = new EntityInsertionAdapter<ExamQuestion>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 becomes NULL through nullif, so the database picks the key. OR ABORT makes a
        // uid already taken throw, which rolls back the whole batch.
        return "INSERT OR ABORT INTO `exam_question` (`uid`,`question_id`,`part_id`,`type`,`count`,`videos`,`description`,`options`,`answer`,`solution`,`update_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // For uid 0, questionId 7, partId 3 and videos null, slot 1 gets 0 (stored as NULL by the
      // SQL), slot 2 gets 7, slot 3 gets 3 and slot 6 gets NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, ExamQuestion value) {
        // Bind order matches the column list. The int fields are always bound as numbers; only the
        // string fields may be NULL.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.questionId);
        stmt.bindLong(3, value.partId);
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.count);
        // A null field is written as a NULL column, and the query methods read it back as null.
        if (value.videos == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.videos);
        }
        if (value.description == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.description);
        }
        if (value.options == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.options);
        }
        if (value.answer == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.answer);
        }
        if (value.solution == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.solution);
        }
        if (value.updateTime == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.updateTime);
        }
      }
    };
    // The delete needs only one argument, so a single reusable statement serves every call.
    this.__preparedStmtOfDeleteByPartId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from exam_question where part_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(ExamQuestion... examQuestions) {
    // Refuses to run inside a suspending transaction before opening the blocking one below.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All questions are inserted in one transaction; one failure rolls back the rest.
      __insertionAdapterOfExamQuestion.insert(examQuestions);
      // If insert throws, this line is skipped and endTransaction rolls back, so none of the batch
      // is kept.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPartId(int partId) {
    __db.assertNotSuspendingTransaction();
    // The statement is shared; it is released in finally so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPartId.acquire();
    int _argIndex = 1;
    // The part id fills the single placeholder of the delete statement.
    _stmt.bindLong(_argIndex, partId);
    __db.beginTransaction();
    try {
      // The removed-row count is dropped, so a part with no stored questions is a silent no-op
      // that still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, so the statement is not handed out again
      // while it is still in use.
      __preparedStmtOfDeleteByPartId.release(_stmt);
    }
  }

  @Override
  public List<ExamQuestion> queryByPartId(int partId) {
    final String _sql = "select * from exam_question where part_id = ?";
    // Takes a query object sized for one argument; the finally block releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, partId);
    __db.assertNotSuspendingTransaction();
    // No transaction is opened here, unlike the write methods.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A column missing from the result makes this throw before any row is read, so a schema
      // mismatch fails at once.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
      final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "solution");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // A part with no questions yields an empty list, never null.
      final List<ExamQuestion> _result = new ArrayList<ExamQuestion>(_cursor.getCount());
      // Each row becomes a fresh ExamQuestion. There is no ORDER BY, so the list follows whatever
      // order SQLite returns.
      while(_cursor.moveToNext()) {
        final ExamQuestion _item;
        _item = new ExamQuestion();
        // This reads back the key the database assigned, never the 0 that was bound on insert.
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
        _item.partId = _cursor.getInt(_cursorIndexOfPartId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        // A NULL column comes back as null here, so absent videos stay null rather than becoming
        // an empty string.
        _item.videos = _cursor.getString(_cursorIndexOfVideos);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.options = _cursor.getString(_cursorIndexOfOptions);
        _item.answer = _cursor.getString(_cursorIndexOfAnswer);
        _item.solution = _cursor.getString(_cursorIndexOfSolution);
        _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, so the query is not reused while
      // rows are still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExamQuestion> queryByExamId(int examId) {
    // Questions carry only a part id, so the exam's parts are looked up in exam_part.
    final String _sql = "select * from exam_question where part_id in (select part_id from exam_part where exam_id = ?)";
    // This uses the same kind of pooled query, with the exam id as its only argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examId);
    __db.assertNotSuspendingTransaction();
    // An exam with no rows in exam_part, or whose parts hold no questions, yields an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
      final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "solution");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // The row mapping below repeats queryByPartId field for field. A column change has to be
      // made in both loops and in bind.
      final List<ExamQuestion> _result = new ArrayList<ExamQuestion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamQuestion _item;
        _item = new ExamQuestion();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
        _item.partId = _cursor.getInt(_cursorIndexOfPartId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        _item.videos = _cursor.getString(_cursorIndexOfVideos);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.options = _cursor.getString(_cursorIndexOfOptions);
        _item.answer = _cursor.getString(_cursorIndexOfAnswer);
        _item.solution = _cursor.getString(_cursorIndexOfSolution);
        _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so the query object goes back even when mapping a row throws.
      _statement.release();
    }
  }
}
