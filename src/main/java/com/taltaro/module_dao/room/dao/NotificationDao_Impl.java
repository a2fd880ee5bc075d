/*
 * Implements NotificationDao over a RoomDatabase. insertNotification binds the nine columns of one
 * NotificationEntity through an insertion adapter, inside its own transaction. deleteAllData
 * clears the table with one reusable shared statement. getAllNotifications reads rows in
 * descending id order and fills each new entity through its setters. A null string field is stored
 * as SQL NULL and read back with the cursor's getString.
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

import com.taltaro.module_dao.room.entity.NotificationEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  // The database that runs all three operations and supplies their transactions.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insertNotification call.
  private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;

  // Shared delete statement. It is acquired and released within each deleteAllData call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0, as every newly built entity has, becomes NULL through nullif, so the
        // database picks the key.
        return "INSERT OR ABORT INTO `notification` (`id`,`msg_id`,`display_type`,`create_time`,`default_title`,`default_content`,`default_url`,`default_activity`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        // The id is always bound, even when it is 0. nullif then turns 0 into NULL, so an entity
        // made with the @Ignore constructor gets a key chosen by the database. A nonzero id that
        // is already in use aborts the insert.
        stmt.bindLong(1, value.getId());
        // Each nullable string is checked first, so a null value is stored as SQL NULL instead of
        // being passed to bindString.
        if (value.getMsg_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsg_id());
        }
        if (value.getDisplay_type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplay_type());
        }
        if (value.getCreate_time() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreate_time());
        }
        if (value.getDefault_title() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDefault_title());
        }
        if (value.getDefault_content() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefault_content());
        }
        if (value.getDefault_url() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDefault_url());
        }
        if (value.getDefault_activity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDefault_activity());
        }
        // extra is the Gson JSON of the push extras, stored as plain text.
        if (value.getExtra() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExtra());
        }
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from notification";
        return _query;
      }
    };
  }

  @Override
  public void insertNotification(NotificationEntity notification) {
    // Throws when called inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The key the database picks is not returned, because the method is void, and it is not
      // written back into the passed entity.
      __insertionAdapterOfNotificationEntity.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. With autoGenerate the key column uses AUTOINCREMENT, so later inserts
      // continue past the highest key used before the delete.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public List<NotificationEntity> getAllNotifications() {
    final String _sql = "select * from notification order by id desc";
    // Zero arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column indexes are resolved by name once, before the loop. A column missing from the
      // result throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfDefaultTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "default_title");
      final int _cursorIndexOfDefaultContent = CursorUtil.getColumnIndexOrThrow(_cursor, "default_content");
      final int _cursorIndexOfDefaultUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "default_url");
      final int _cursorIndexOfDefaultActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "default_activity");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // An empty table yields an empty list, never null.
      final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationEntity _item;
        // Built with the no-arg constructor and then filled through setters, one column at a time.
        _item = new NotificationEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMsg_id;
        _tmpMsg_id = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsg_id(_tmpMsg_id);
        final String _tmpDisplay_type;
        _tmpDisplay_type = _cursor.getString(_cursorIndexOfDisplayType);
        _item.setDisplay_type(_tmpDisplay_type);
        final String _tmpCreate_time;
        _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreate_time(_tmpCreate_time);
        final String _tmpDefault_title;
        _tmpDefault_title = _cursor.getString(_cursorIndexOfDefaultTitle);
        _item.setDefault_title(_tmpDefault_title);
        final String _tmpDefault_content;
        _tmpDefault_content = _cursor.getString(_cursorIndexOfDefaultContent);
        _item.setDefault_content(_tmpDefault_content);
        final String _tmpDefault_url;
        _tmpDefault_url = _cursor.getString(_cursorIndexOfDefaultUrl);
        _item.setDefault_url(_tmpDefault_url);
        final String _tmpDefault_activity;
        _tmpDefault_activity = _cursor.getString(_cursorIndexOfDefaultActivity);
        _item.setDefault_activity(_tmpDefault_activity);
        final String _tmpExtra;
        // Read back as raw text. Parsing the JSON is left to the callers of getAllNotifications.
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        _item.setExtra(_tmpExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
