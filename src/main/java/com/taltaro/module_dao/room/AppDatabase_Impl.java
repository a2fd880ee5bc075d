/*
 * Opens and checks the app's SQLite database through Room. It creates seven tables, checks each
 * table's columns against the expected layout after a migration, and hands out one lazily made DAO
 * per table group. createOpenHelper wires the schema callbacks into the helper,
 * createInvalidationTracker lists the same seven tables for change tracking, and clearAllTables
 * empties them in one transaction. Table names, column lists and hashes must agree across
 * createAllTables, dropAllTables, onValidateSchema, the tracker and clearAllTables.
 */
package com.taltaro.module_dao.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.taltaro.module_dao.room.dao.VideoDao;
import com.taltaro.module_dao.room.dao.VideoDao_Impl;
import com.taltaro.module_dao.room.dao.CourseDao;
import com.taltaro.module_dao.room.dao.CourseDao_Impl;
import com.taltaro.module_dao.room.dao.ExamQuestionDao;
import com.taltaro.module_dao.room.dao.ExamQuestionDao_Impl;
import com.taltaro.module_dao.room.dao.ExamDao;
import com.taltaro.module_dao.room.dao.ExamDao_Impl;
import com.taltaro.module_dao.room.dao.ExamPartDao;
import com.taltaro.module_dao.room.dao.ExamPartDao_Impl;
import com.taltaro.module_dao.room.dao.ExamQuestionStarDao;
import com.taltaro.module_dao.room.dao.ExamQuestionStarDao_Impl;
import com.taltaro.module_dao.room.dao.NotificationDao;
import com.taltaro.module_dao.room.dao.NotificationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the class Room's annotation processor would generate for {@link AppDatabase}
 * (Room 2.2.5 style); Room.databaseBuilder loads it by the name AppDatabase_Impl. The tables and
 * columns here are the ones the DAO _Impl classes read and write, so a change to any of them must
 * be made on both sides, together with a new identity hash and a version bump in AppDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile, so the unlocked read in its getter sees a fully built object once
  // another thread has assigned it.
  private volatile VideoDao _videoDao;

  private volatile CourseDao _courseDao;

  private volatile ExamQuestionDao _examQuestionDao;

  private volatile ExamDao _examDao;

  private volatile ExamPartDao _examPartDao;

  private volatile ExamQuestionStarDao _examQuestionStarDao;

  private volatile NotificationDao _notificationDao;

  // Builds the open helper: a RoomOpenHelper callback that can create, drop and validate the
  // schema, placed inside the helper made by the configured factory.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first string passed after the delegate is the
    // identity hash that createAllTables writes into room_master_table, followed by a second hash.
    // On open, RoomOpenHelper compares the stored hash with the first one and throws if they
    // differ, so both literals must stay identical.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs on a new database file; IF NOT EXISTS keeps a statement from failing when its table
      // is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Besides uid, only video_id, progress, dl_state and filesize are NOT NULL, and every TEXT
        // column may hold NULL; onValidateSchema mirrors exactly this.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_video` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` INTEGER NOT NULL, `video_name` TEXT, `duration` TEXT, `url` TEXT, `is_free` TEXT, `status` TEXT, `group_name` TEXT, `save_path` TEXT, `md5` TEXT, `progress` INTEGER NOT NULL, `dl_state` INTEGER NOT NULL, `filesize` INTEGER NOT NULL)");
        // course_id is an INTEGER without NOT NULL, so it can hold NULL, and its Column entry
        // below says notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_course` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `course_id` INTEGER, `openid` TEXT, `course_name` TEXT, `subject_name` TEXT, `cover_url` TEXT, `is_purchased` TEXT, `initial_price` TEXT, `price` TEXT, `code_price` TEXT, `discount` TEXT, `is_free` TEXT, `videos` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exam_question` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question_id` INTEGER NOT NULL, `part_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `count` INTEGER NOT NULL, `videos` TEXT, `description` TEXT, `options` TEXT, `answer` TEXT, `solution` TEXT, `update_time` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exam` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subject_id` INTEGER NOT NULL, `exam_id` INTEGER NOT NULL, `exam_name` TEXT, `exam_type` INTEGER NOT NULL, `exam_score` INTEGER NOT NULL, `exam_count` INTEGER NOT NULL, `duration` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exam_part` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `part_id` INTEGER NOT NULL, `exam_id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `count` INTEGER NOT NULL, `score` INTEGER NOT NULL, `condition` TEXT)");
        // Every column besides uid is INTEGER NOT NULL, so each Column entry for this table has
        // notNull true.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exam_question_star` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exam_type` INTEGER NOT NULL, `question_id` INTEGER NOT NULL, `subject_id` INTEGER NOT NULL, `exam_id` INTEGER NOT NULL, `star` INTEGER NOT NULL, `wrong` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        // Rows here are keyed by id rather than uid, and validation below uses the same name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msg_id` TEXT, `display_type` TEXT, `create_time` TEXT, `default_title` TEXT, `default_content` TEXT, `default_url` TEXT, `default_activity` TEXT, `extra` TEXT)");
        // Room's bookkeeping table holding the identity hash; dropAllTables, the tracker and
        // clearAllTables all leave it out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under id 42 instead of adding one on every create.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12a7a47f85a17645b8a280e933003b1b')");
      }

      // Used by RoomOpenHelper for a destructive migration: the seven tables are dropped,
      // callbacks are told, and createAllTables then rebuilds them.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table references another, so the drop order does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `t_video`");
        _db.execSQL("DROP TABLE IF EXISTS `t_course`");
        _db.execSQL("DROP TABLE IF EXISTS `exam_question`");
        _db.execSQL("DROP TABLE IF EXISTS `exam`");
        _db.execSQL("DROP TABLE IF EXISTS `exam_part`");
        _db.execSQL("DROP TABLE IF EXISTS `exam_question_star`");
        _db.execSQL("DROP TABLE IF EXISTS `notification`");
        // mCallbacks is null when no RoomDatabase.Callback was added to the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each callback learns that the data was dropped rather than migrated.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new database, so callbacks see the tables already in
      // place.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database before the tracker is set up and before callbacks run, so code
        // reached from those steps finds it.
        mDatabase = _db;
        // Prepares change tracking on this connection for the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks run after the tracker is ready, so they can already query and observe.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty; createInvalidationTracker declares no FTS shadow tables to set up again.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables one by one against their expected layout and returns on the first
      // mismatch. After a migration, a failed result makes RoomOpenHelper throw
      // IllegalStateException with the message, so a migration that leaves any table unlike these
      // entries stops the database from opening.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 13 matches the number of t_video columns put below. Each Column gives the name,
        // SQL type, notNull, position in the primary key (1 for uid, 0 otherwise), a default value
        // (none) and that it comes from an entity.
        final HashMap<String, TableInfo.Column> _columnsTVideo = new HashMap<String, TableInfo.Column>(13);
        // uid is the whole primary key, so its position is 1 and notNull is true, matching INTEGER
        // PRIMARY KEY AUTOINCREMENT NOT NULL.
        _columnsTVideo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVideo.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVideo.put("video_name", new TableInfo.Column("video_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVideo.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVideo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVideo.put("is_free", new TableInfo.Column("is_free", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVideo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVideo.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVideo.put("save_path", new TableInfo.Column("save_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVideo.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // progress, dl_state and filesize are INTEGER NOT NULL in createAllTables, so notNull is
        // true; a migration adding them as nullable columns would fail this check.
        _columnsTVideo.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVideo.put("dl_state", new TableInfo.Column("dl_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVideo.put("filesize", new TableInfo.Column("filesize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected. TableInfo.read also reads these from the file,
        // so one added only in SQL makes the layouts differ.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTVideo = new TableInfo("t_video", _columnsTVideo, _foreignKeysTVideo, _indicesTVideo);
        // Reads the live layout of t_video from the database file for comparison.
        final TableInfo _existingTVideo = TableInfo.read(_db, "t_video");
        // Columns sit in maps, so their order in the file does not affect the comparison; names,
        // types, notNull and key positions do.
        if (! _infoTVideo.equals(_existingTVideo)) {
          // The message names the table and entity class and prints both layouts, so a failed open
          // shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "t_video(com.taltaro.module_dao.room.entity.Video).\n"
                  + " Expected:\n" + _infoTVideo + "\n"
                  + " Found:\n" + _existingTVideo);
        }
        // t_course has 13 columns, all nullable except uid; course_id is INTEGER yet nullable,
        // matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTCourse = new HashMap<String, TableInfo.Column>(13);
        _columnsTCourse.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTCourse.put("course_id", new TableInfo.Column("course_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTCourse.put("openid", new TableInfo.Column("openid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTCourse.put("course_name", new TableInfo.Column("course_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTCourse.put("subject_name", new TableInfo.Column("subject_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTCourse.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTCourse.put("is_purchased", new TableInfo.Column("is_purchased", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTCourse.put("initial_price", new TableInfo.Column("initial_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTCourse.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTCourse.put("code_price", new TableInfo.Column("code_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTCourse.put("discount", new TableInfo.Column("discount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTCourse.put("is_free", new TableInfo.Column("is_free", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTCourse.put("videos", new TableInfo.Column("videos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTCourse = new TableInfo("t_course", _columnsTCourse, _foreignKeysTCourse, _indicesTCourse);
        final TableInfo _existingTCourse = TableInfo.read(_db, "t_course");
        if (! _infoTCourse.equals(_existingTCourse)) {
          return new RoomOpenHelper.ValidationResult(false, "t_course(com.taltaro.module_dao.room.entity.Course).\n"
                  + " Expected:\n" + _infoTCourse + "\n"
                  + " Found:\n" + _existingTCourse);
        }
        // exam_question has 11 columns: question_id, part_id, type and count are required
        // integers, and its TEXT columns may be NULL.
        final HashMap<String, TableInfo.Column> _columnsExamQuestion = new HashMap<String, TableInfo.Column>(11);
        _columnsExamQuestion.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestion.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestion.put("part_id", new TableInfo.Column("part_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestion.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestion.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestion.put("videos", new TableInfo.Column("videos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestion.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestion.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestion.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestion.put("solution", new TableInfo.Column("solution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestion.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamQuestion = new TableInfo("exam_question", _columnsExamQuestion, _foreignKeysExamQuestion, _indicesExamQuestion);
        final TableInfo _existingExamQuestion = TableInfo.read(_db, "exam_question");
        if (! _infoExamQuestion.equals(_existingExamQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "exam_question(com.taltaro.module_dao.room.entity.ExamQuestion).\n"
                  + " Expected:\n" + _infoExamQuestion + "\n"
                  + " Found:\n" + _existingExamQuestion);
        }
        // exam has 8 columns, of which only exam_name may be NULL.
        final HashMap<String, TableInfo.Column> _columnsExam = new HashMap<String, TableInfo.Column>(8);
        _columnsExam.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("subject_id", new TableInfo.Column("subject_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("exam_id", new TableInfo.Column("exam_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("exam_name", new TableInfo.Column("exam_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("exam_type", new TableInfo.Column("exam_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("exam_score", new TableInfo.Column("exam_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("exam_count", new TableInfo.Column("exam_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExam = new TableInfo("exam", _columnsExam, _foreignKeysExam, _indicesExam);
        final TableInfo _existingExam = TableInfo.read(_db, "exam");
        if (! _infoExam.equals(_existingExam)) {
          return new RoomOpenHelper.ValidationResult(false, "exam(com.taltaro.module_dao.room.entity.Exam).\n"
                  + " Expected:\n" + _infoExam + "\n"
                  + " Found:\n" + _existingExam);
        }
        // exam_part has 8 columns; title, description and condition may be NULL.
        final HashMap<String, TableInfo.Column> _columnsExamPart = new HashMap<String, TableInfo.Column>(8);
        _columnsExamPart.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamPart.put("part_id", new TableInfo.Column("part_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamPart.put("exam_id", new TableInfo.Column("exam_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamPart.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamPart.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamPart.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamPart.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamPart.put("condition", new TableInfo.Column("condition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamPart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamPart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamPart = new TableInfo("exam_part", _columnsExamPart, _foreignKeysExamPart, _indicesExamPart);
        final TableInfo _existingExamPart = TableInfo.read(_db, "exam_part");
        if (! _infoExamPart.equals(_existingExamPart)) {
          return new RoomOpenHelper.ValidationResult(false, "exam_part(com.taltaro.module_dao.room.entity.ExamPart).\n"
                  + " Expected:\n" + _infoExamPart + "\n"
                  + " Found:\n" + _existingExamPart);
        }
        // exam_question_star has 8 columns, all INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsExamQuestionStar = new HashMap<String, TableInfo.Column>(8);
        _columnsExamQuestionStar.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestionStar.put("exam_type", new TableInfo.Column("exam_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestionStar.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestionStar.put("subject_id", new TableInfo.Column("subject_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestionStar.put("exam_id", new TableInfo.Column("exam_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestionStar.put("star", new TableInfo.Column("star", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestionStar.put("wrong", new TableInfo.Column("wrong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamQuestionStar.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamQuestionStar = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamQuestionStar = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamQuestionStar = new TableInfo("exam_question_star", _columnsExamQuestionStar, _foreignKeysExamQuestionStar, _indicesExamQuestionStar);
        final TableInfo _existingExamQuestionStar = TableInfo.read(_db, "exam_question_star");
        if (! _infoExamQuestionStar.equals(_existingExamQuestionStar)) {
          return new RoomOpenHelper.ValidationResult(false, "exam_question_star(com.taltaro.module_dao.room.entity.ExamQuestionStar).\n"
                  + " Expected:\n" + _infoExamQuestionStar + "\n"
                  + " Found:\n" + _existingExamQuestionStar);
        }
        // notification has 9 columns; its primary key column is id, and id is the only NOT NULL
        // column.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(9);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("msg_id", new TableInfo.Column("msg_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("display_type", new TableInfo.Column("display_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("default_title", new TableInfo.Column("default_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("default_content", new TableInfo.Column("default_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("default_url", new TableInfo.Column("default_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("default_activity", new TableInfo.Column("default_activity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "notification");
        if (! _infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(com.taltaro.module_dao.room.entity.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Reached only when all seven tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "12a7a47f85a17645b8a280e933003b1b", "3e45f60df20ff297acedefc3d712d001");
    // The database file takes configuration.name, and a null name gives an in-memory database. The
    // callback above creates, migrates and validates it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper; the file itself is opened later, on first access.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes the tracker watches; a table left out here is not tracked.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_video","t_course","exam_question","exam","exam_part","exam_question_star","notification");
  }

  // Empties all seven tables, then checkpoints and compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Everything runs in one transaction: either every table is emptied or, if a DELETE throws,
      // none are. Since there are no foreign keys, the delete order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_video`");
      _db.execSQL("DELETE FROM `t_course`");
      _db.execSQL("DELETE FROM `exam_question`");
      _db.execSQL("DELETE FROM `exam`");
      _db.execSQL("DELETE FROM `exam_part`");
      _db.execSQL("DELETE FROM `exam_question_star`");
      _db.execSQL("DELETE FROM `notification`");
      // Without this mark, endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure; on failure, this is where the deletes are rolled back.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file; the cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables was itself called inside
      // another open transaction, this check fails and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Made on the first call and then cached: the unlocked check serves later calls, and the locked
  // re-check makes two threads arriving together still build only one VideoDao_Impl.
  @Override
  public VideoDao videoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        // Second check under the lock; without it, a thread that waited for the lock would replace
        // the instance the first thread already returned.
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  // Same once-only lazy creation as videoDao, here for CourseDao_Impl.
  @Override
  public CourseDao courseDao() {
    if (_courseDao != null) {
      return _courseDao;
    } else {
      synchronized(this) {
        if(_courseDao == null) {
          _courseDao = new CourseDao_Impl(this);
        }
        return _courseDao;
      }
    }
  }

  // Same pattern for ExamQuestionDao_Impl. Every getter locks on this database object, so creating
  // one DAO briefly blocks creation of another.
  @Override
  public ExamQuestionDao examQuestionDao() {
    if (_examQuestionDao != null) {
      return _examQuestionDao;
    } else {
      synchronized(this) {
        if(_examQuestionDao == null) {
          _examQuestionDao = new ExamQuestionDao_Impl(this);
        }
        return _examQuestionDao;
      }
    }
  }

  // Same lazy creation for ExamDao_Impl.
  @Override
  public ExamDao examDao() {
    if (_examDao != null) {
      return _examDao;
    } else {
      synchronized(this) {
        if(_examDao == null) {
          _examDao = new ExamDao_Impl(this);
        }
        return _examDao;
      }
    }
  }

  // Same lazy creation for ExamPartDao_Impl.
  @Override
  public ExamPartDao examPartDao() {
    if (_examPartDao != null) {
      return _examPartDao;
    } else {
      synchronized(this) {
        if(_examPartDao == null) {
          _examPartDao = new ExamPartDao_Impl(this);
        }
        return _examPartDao;
      }
    }
  }

  // Same lazy creation for ExamQuestionStarDao_Impl.
  @Override
  public ExamQuestionStarDao examQuestionStarDao() {
    if (_examQuestionStarDao != null) {
      return _examQuestionStarDao;
    } else {
      synchronized(this) {
        if(_examQuestionStarDao == null) {
          _examQuestionStarDao = new ExamQuestionStarDao_Impl(this);
        }
        return _examQuestionStarDao;
      }
    }
  }

  // Same lazy creation for NotificationDao_Impl.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }
}
