/*
 * Declares the Room queries on the exam_question_star table, where a row is identified by subject,
 * exam, exam type and question. Every query except deleteAll also filters on the star = 1 or the
 * wrong = 1 flag, so star and wrong rows are read and deleted on their own.
 */
package com.taltaro.module_dao.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.taltaro.module_dao.room.entity.ExamQuestionStar;

import java.util.List;

/**
 * 题目收藏（star = 1）与错题（wrong = 1）。A starred question and a wrong question are stored as
 * separate rows, each with only its own flag set.
 */
@Dao
public interface ExamQuestionStarDao {
    /**
     * Each argument becomes one row, and the rows are written in one call. A call with no
     * arguments inserts nothing.
     */
    @Insert
    void insertAll(ExamQuestionStar... stars);

    /**
     * Removes every row, starred and wrong, of every subject.
     */
    @Query("delete from exam_question_star")
    void deleteAll();

    @Query("select * from exam_question_star where subject_id = :subjectId and star = 1")
    List<ExamQuestionStar> queryStarAll(int subjectId);

    @Query("select * from exam_question_star where subject_id = :subjectId and wrong = 1")
    List<ExamQuestionStar> queryWrongAll(int subjectId);

    @Query("delete from exam_question_star where subject_id = :subjectId and star = 1")
    void deleteStarAll(int subjectId);

    @Query("delete from exam_question_star where subject_id = :subjectId and wrong = 1")
    void deleteWrongAll(int subjectId);

    /**
     * Narrows queryWrongAll to one exam, which must match on both exam_id and exam_type. Starred
     * rows of that exam are not returned.
     */
    @Query("select * from exam_question_star where subject_id = :subjectId and exam_id = :examId and exam_type = :examType and wrong = 1")
    List<ExamQuestionStar> queryWrongByExamId(int subjectId, int examId, int examType);

    /**
     * Removes every star row that matches all four ids. The wrong row of the same question stays
     * because of the star = 1 filter. When no row matches, the call changes nothing.
     */
    @Query("delete from exam_question_star where subject_id = :subjectId and exam_id = :examId and exam_type = :examType and question_id = :questionId and star = 1")
    void deleteStar(int subjectId, int examId, int examType, int questionId);

    @Query("delete from exam_question_star where subject_id = :subjectId and exam_id = :examId and exam_type = :examType and question_id = :questionId and wrong = 1")
    void deleteWrong(int subjectId, int examId, int examType, int questionId);
}
