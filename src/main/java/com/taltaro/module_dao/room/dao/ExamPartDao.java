/*
 * Declares Room operations on table exam_part: batch insert, plus delete and fetch of every part
 * row that shares one exam_id.
 */
package com.taltaro.module_dao.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.taltaro.module_dao.room.entity.ExamPart;

import java.util.List;

@Dao
public interface ExamPartDao {
    @Insert
    void insertAll(ExamPart... examParts);

    /**
     * Clears all parts of the exam at once, for example before inserting a fresh set.
     */
    @Query("delete from exam_part where exam_id = :examId")
    void deleteByExamId(int examId);

    @Query("select * from exam_part where exam_id = :examId")
    List<ExamPart> queryByExamId(int examId);
}
