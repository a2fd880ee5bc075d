/*
 * Carries a subject's question-bank home data: course and subject ids, payment flags, config ints,
 * exam feature switches, banners and lists of exam entries. Four of those lists are read from JSON
 * keys given by their Chinese section-title annotations. equals and hashCode use the same
 * seventeen fields, so two instances can be compared by content.
 */
package com.taltaro.module_question.entity;

import com.google.gson.annotations.SerializedName;
import com.taltaro.lib_common.entity.BannerBean;
import com.taltaro.lib_common.entity.ExamQuestionEntity;

import java.util.List;
import java.util.Objects;

public class QuestionMainEntity {

   public String course_id;
   public String smart_course_id;
   public boolean vip_pay;
   public boolean smart_pay;
   public String subject_id;
   public String subject_name;
   public int smart_open;
   public int material_config;
   public int solution_config;
   public boolean exam_daily;
   public boolean exam_month;
   public boolean exam_activity_open;

   //历年真题
   @SerializedName("历年真题")
   public List<ExamQuestionEntity> overYearsQuestions;
   //模拟试卷
   @SerializedName("模拟试卷")
   public List<ExamQuestionEntity> simulatedTestPaper;
   //章节练习
   @SerializedName("章节练习")
   public List<ExamQuestionEntity> chapterExercise;
   //VIP保过题库
   @SerializedName("VIP保过题库")
   public List<ExamQuestionEntity> vipGuaranteedQuestion;

   // 已废弃
   @SerializedName("预测试卷")
   @Deprecated
   public List<ExamQuestionEntity> pretestVolume;
   public List<BannerBean> banner;

   /**
    * Compares the eight primitive fields with == first, then the nine reference fields with
    * Objects.equals, which counts two nulls as equal. Lists match only when their elements are
    * equal in the same order. pretestVolume is left out, so two entities that differ only there
    * compare equal.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof QuestionMainEntity)) return false;
      QuestionMainEntity that = (QuestionMainEntity) o;
      return vip_pay == that.vip_pay &&
          smart_pay == that.smart_pay &&
          smart_open == that.smart_open &&
          material_config == that.material_config &&
          solution_config == that.solution_config &&
          exam_daily == that.exam_daily &&
          exam_month == that.exam_month &&
          exam_activity_open == that.exam_activity_open &&
          Objects.equals(course_id, that.course_id) &&
          Objects.equals(smart_course_id, that.smart_course_id) &&
          Objects.equals(subject_id, that.subject_id) &&
          Objects.equals(subject_name, that.subject_name) &&
          Objects.equals(overYearsQuestions, that.overYearsQuestions) &&
          Objects.equals(simulatedTestPaper, that.simulatedTestPaper) &&
          Objects.equals(chapterExercise, that.chapterExercise) &&
          Objects.equals(vipGuaranteedQuestion, that.vipGuaranteedQuestion) &&
          Objects.equals(banner, that.banner);
   }

   /**
    * Hashes exactly the seventeen fields that equals compares, so equal objects always get equal
    * hashes. Objects.hash boxes the primitives, and a null field adds 0 to the combined result.
    */
   @Override
   public int hashCode() {

      return Objects
          .hash(course_id, smart_course_id, vip_pay, smart_pay, subject_id, subject_name,
              smart_open, material_config, solution_config, exam_daily, exam_month,
              exam_activity_open, overYearsQuestions, simulatedTestPaper, chapterExercise,
              vipGuaranteedQuestion, banner);
   }
}
