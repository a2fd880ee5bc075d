/*
 * Declares Room operations on table exam: batch insert, plus delete and lookup of rows by the
 * triple subject_id, exam_id and exam_type.
 */
package com.taltaro.module_dao.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.taltaro.module_dao.room.entity.Exam;

@Dao
public interface ExamDao {
    @Insert
    void insertAll(Exam... exams);

    @Query("delete from exam where subject_id = :subjectId and exam_id = :examId and exam_type = :examType")
    void delete(int subjectId, int examId, int examType);

    /**
     * Returns null when no row matches; if several match, only one of them comes back.
     */
    @Query("select * from exam where subject_id = :subjectId and exam_id = :examId and exam_type = :examType")
    Exam query(int subjectId, int examId, int examType);
}
