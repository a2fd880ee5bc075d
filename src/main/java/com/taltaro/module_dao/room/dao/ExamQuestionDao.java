package com.taltaro.module_dao.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.taltaro.module_dao.room.entity.ExamQuestion;

import java.util.List;

/**
 * 试题
 */
@Dao
public interface ExamQuestionDao {
    @Insert
    void insertAll(ExamQuestion... examQuestions);

    /**
     * Clears every question of the part, so inserting afterwards replaces the whole set.
     */
    @Query("delete from exam_question where part_id = :partId")
    void deleteByPartId(int partId);

    /**
     * Returns an empty list when the part has no stored questions.
     */
    @Query("select * from exam_question where part_id = :partId")
    List<ExamQuestion> queryByPartId(int partId);

    /**
     * ExamQuestion has no exam id of its own; its questions are found through the exam's parts in
     * exam_part. Returns an empty list when nothing is stored.
     */
    @Query("select * from exam_question where part_id in (select part_id from exam_part where exam_id = :examId)")
    List<ExamQuestion> queryByExamId(int examId);
}
