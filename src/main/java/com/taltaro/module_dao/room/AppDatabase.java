/*
 * Declares the Room database schema at version 1 with seven entity tables, and seven abstract DAO
 * getters that Room implements in generated code.
 */
package com.taltaro.module_dao.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.taltaro.module_dao.room.dao.CourseDao;
import com.taltaro.module_dao.room.dao.ExamDao;
import com.taltaro.module_dao.room.dao.ExamPartDao;
import com.taltaro.module_dao.room.dao.ExamQuestionDao;
import com.taltaro.module_dao.room.dao.ExamQuestionStarDao;
import com.taltaro.module_dao.room.dao.NotificationDao;
import com.taltaro.module_dao.room.dao.VideoDao;
import com.taltaro.module_dao.room.entity.Course;
import com.taltaro.module_dao.room.entity.Exam;
import com.taltaro.module_dao.room.entity.ExamPart;
import com.taltaro.module_dao.room.entity.ExamQuestion;
import com.taltaro.module_dao.room.entity.ExamQuestionStar;
import com.taltaro.module_dao.room.entity.NotificationEntity;
import com.taltaro.module_dao.room.entity.Video;

/**
 * Changing any entity needs a higher version; since AppDao builds with destructive fallback, a
 * bump without a migration clears all stored rows.
 */
@Database(version = 1, entities = {Video.class, Course.class, ExamQuestion.class, Exam.class, ExamPart.class, ExamQuestionStar.class, NotificationEntity.class })
public abstract class AppDatabase extends RoomDatabase {

    // Used by OldDBHelper to insert migrated videos; courseDao below receives the migrated
    // courses.
    public abstract VideoDao videoDao();

    public abstract CourseDao courseDao();

    public abstract ExamQuestionDao examQuestionDao();

    public abstract ExamDao examDao();

    public abstract ExamPartDao examPartDao();

    public abstract ExamQuestionStarDao examQuestionStarDao();

    public abstract NotificationDao notificationDao();
}
