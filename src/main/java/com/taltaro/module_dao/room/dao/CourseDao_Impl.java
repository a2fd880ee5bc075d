/*
 * Implements CourseDao with SQL statements run against the RoomDatabase passed to the constructor.
 * The constructor prepares one adapter each for insert, delete and update, plus a shared statement
 * for delete-by-course_id. Each write method wraps its work in a single transaction, so a batch
 * commits whole or not at all. The two reads bind their arguments into a pooled RoomSQLiteQuery
 * and map each cursor row to a new Course by column name. They close the cursor and release the
 * query whether or not mapping throws.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltaro.module_dao.room.entity.Course;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseDao_Impl implements CourseDao {
  // Database that every adapter and statement is bound to; it also opens and ends the transaction
  // around each write.
  private final RoomDatabase __db;

  // Binds each Course into the INSERT below; insertAll passes the whole varargs array to it in one
  // call.
  private final EntityInsertionAdapter<Course> __insertionAdapterOfCourse;

  // Deletes by uid only, so the other fields of a Course passed to deleteAll play no part in
  // choosing the row.
  private final EntityDeletionOrUpdateAdapter<Course> __deletionAdapterOfCourse;

  // Rewrites every column of the row whose uid equals the Course's uid.
  private final EntityDeletionOrUpdateAdapter<Course> __updateAdapterOfCourse;

  // Statement for deleteById, held in a field so that repeated calls can reuse one compiled
  // statement while no other call holds it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public CourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourse = new EntityInsertionAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL so SQLite picks the key: a Course with uid 0
        // gets a fresh key, one with uid 5 is stored as 5. With OR ABORT, a clash such as an
        // existing uid throws, and insertAll's transaction undoes the whole batch.
        return "INSERT OR ABORT INTO `t_course` (`uid`,`course_id`,`openid`,`course_name`,`subject_name`,`cover_url`,`is_purchased`,`initial_price`,`price`,`code_price`,`discount`,`is_free`,`videos`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions must follow the column list in createQuery: 1 is uid, 2 is course_id
      // and so on up to 13 for videos. Moving a column in one place and not the other would
      // silently store values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        // uid is bound with no null check and feeds the nullif above, so 0 here means a new key is
        // assigned.
        stmt.bindLong(1, value.uid);
        // courseId is the only numeric field checked for null: a missing id is written as SQL NULL
        // instead of failing when the value is unboxed for bindLong.
        if (value.courseId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.courseId);
        }
        // Every remaining field is a string, including the price, discount and flag fields, and
        // each is written as NULL when absent.
        if (value.openid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.openid);
        }
        if (value.courseName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.courseName);
        }
        if (value.subjectName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.subjectName);
        }
        if (value.coverUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.coverUrl);
        }
        if (value.isPurchased == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.isPurchased);
        }
        if (value.initialPrice == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.initialPrice);
        }
        if (value.price == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.price);
        }
        if (value.codePrice == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.codePrice);
        }
        if (value.discount == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.discount);
        }
        if (value.isFree == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.isFree);
        }
        if (value.videos == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.videos);
        }
      }
    };
    this.__deletionAdapterOfCourse = new EntityDeletionOrUpdateAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // Only the key is matched; a Course whose uid is in no row deletes nothing and raises no
        // error.
        return "DELETE FROM `t_course` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        // Sole parameter, so only uid of the passed Course is read.
        stmt.bindLong(1, value.uid);
      }
    };
    this.__updateAdapterOfCourse = new EntityDeletionOrUpdateAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // The SET list also assigns uid, but it receives the same value as the WHERE, so the key
        // itself never changes. A uid with no row updates nothing without error, and OR ABORT
        // makes a constraint failure throw and roll back the batch.
        return "UPDATE OR ABORT `t_course` SET `uid` = ?,`course_id` = ?,`openid` = ?,`course_name` = ?,`subject_name` = ?,`cover_url` = ?,`is_purchased` = ?,`initial_price` = ?,`price` = ?,`code_price` = ?,`discount` = ?,`is_free` = ?,`videos` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        // Positions 1 to 13 repeat the insert's binding order; position 14, bound last, is the
        // WHERE key.
        stmt.bindLong(1, value.uid);
        if (value.courseId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.courseId);
        }
        if (value.openid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.openid);
        }
        if (value.courseName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.courseName);
        }
        if (value.subjectName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.subjectName);
        }
        if (value.coverUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.coverUrl);
        }
        if (value.isPurchased == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.isPurchased);
        }
        if (value.initialPrice == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.initialPrice);
        }
        if (value.price == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.price);
        }
        if (value.codePrice == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.codePrice);
        }
        if (value.discount == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.discount);
        }
        if (value.isFree == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.isFree);
        }
        if (value.videos == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.videos);
        }
        // Same uid as position 1, so the row is found and rewritten under its own key.
        stmt.bindLong(14, value.uid);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on course_id, a column outside the key, so the count of rows removed can be
        // anything from zero up.
        final String _query = "delete from t_course where course_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(Course... courses) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction around the whole batch. If the third of five inserts aborts, the exception
    // skips setTransactionSuccessful and endTransaction rolls back the first two as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourse.insert(courses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Course... courses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the uid-keyed delete once per Course in the array within this one transaction.
      __deletionAdapterOfCourse.handleMultiple(courses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(Course... courses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the full-row update once per Course; rows with unknown uids are skipped silently.
      __updateAdapterOfCourse.handleMultiple(courses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(int courseId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; it is handed back in the finally block only after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Arguments are bound before the transaction begins; binding does not touch the table.
    _stmt.bindLong(_argIndex, courseId);
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded, so callers cannot tell whether any course matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement lets later deleteById calls reuse it instead of compiling a new
      // one.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<Course> queryAll() {
    final String _sql = "select * from t_course;";
    // Pooled query with zero arguments; it must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned, without copying it; null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result has no such column, so a renamed column fails here rather than reading wrong
      // data.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "openid");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_name");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased");
      final int _cursorIndexOfInitialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_price");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCodePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "code_price");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
      // Sized to the row count; with an empty table the loop never runs and an empty list, not
      // null, is returned.
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Course _item;
        _item = new Course();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        // Checked first because getInt on a NULL column yields 0 from SQLite cursors, which would
        // be mistaken for a real id of 0.
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _item.courseId = null;
        } else {
          _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        // getString returns null for NULL columns, so the string fields round-trip a missing value
        // without an explicit check.
        _item.openid = _cursor.getString(_cursorIndexOfOpenid);
        _item.courseName = _cursor.getString(_cursorIndexOfCourseName);
        _item.subjectName = _cursor.getString(_cursorIndexOfSubjectName);
        _item.coverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _item.isPurchased = _cursor.getString(_cursorIndexOfIsPurchased);
        _item.initialPrice = _cursor.getString(_cursorIndexOfInitialPrice);
        _item.price = _cursor.getString(_cursorIndexOfPrice);
        _item.codePrice = _cursor.getString(_cursorIndexOfCodePrice);
        _item.discount = _cursor.getString(_cursorIndexOfDiscount);
        _item.isFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.videos = _cursor.getString(_cursorIndexOfVideos);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor and the pooled query are always freed.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Course> queryById(int courseId) {
    // Same mapping as queryAll, limited to rows whose course_id equals the argument; with no ORDER
    // BY, rows come back in whatever order SQLite yields.
    final String _sql = "select * from t_course where course_id = ?;";
    // Pool entry sized for the one argument bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "openid");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_name");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased");
      final int _cursorIndexOfInitialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_price");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCodePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "code_price");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
      // Empty list when no row has this course_id.
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Course _item;
        _item = new Course();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        // NULL course_id can't match the equality filter, but the guard keeps the mapping
        // identical to queryAll.
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _item.courseId = null;
        } else {
          _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.openid = _cursor.getString(_cursorIndexOfOpenid);
        _item.courseName = _cursor.getString(_cursorIndexOfCourseName);
        _item.subjectName = _cursor.getString(_cursorIndexOfSubjectName);
        _item.coverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _item.isPurchased = _cursor.getString(_cursorIndexOfIsPurchased);
        _item.initialPrice = _cursor.getString(_cursorIndexOfInitialPrice);
        _item.price = _cursor.getString(_cursorIndexOfPrice);
        _item.codePrice = _cursor.getString(_cursorIndexOfCodePrice);
        _item.discount = _cursor.getString(_cursorIndexOfDiscount);
        _item.isFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.videos = _cursor.getString(_cursorIndexOfVideos);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in finally so an exception during mapping still returns the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
