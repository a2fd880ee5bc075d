/*
 * Declares Room operations on table t_course. It supports batch insert, delete and update of
 * Course rows, removal by course_id, and reads of every row or of the rows that match one
 * course_id.
 */
package com.taltaro.module_dao.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.taltaro.module_dao.room.entity.Course;

import java.util.List;

/**
 * 课程
 */
@Dao
public interface CourseDao {
    @Insert
    void insertAll(Course... courses);

    @Delete
    void deleteAll(Course... courses);

    @Update
    void updateAll(Course... courses);

    /**
     * Matches course_id, not the uid key that deleteAll matches on, so one call may remove several
     * rows or none.
     */
    @Query("delete from t_course where course_id = :courseId")
    void deleteById(int courseId);

    @Query("select * from t_course;")
    List<Course> queryAll();

    /**
     * Returns a list, which is empty when nothing matches and holds every row carrying that
     * course_id otherwise.
     */
    @Query("select * from t_course where course_id = :courseId;")
    List<Course> queryById(int courseId);
}
