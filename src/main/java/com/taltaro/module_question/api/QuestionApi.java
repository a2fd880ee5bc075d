/*
 * Declares the question module's HTTP endpoints as a Retrofit service interface; the
 * implementation comes from a Retrofit instance built elsewhere. Calling a method only builds an
 * RxJava Observable, and the request is sent when that Observable is subscribed. GET methods send
 * their arguments as query parameters, and POST methods send a single request object as the body
 * through the configured converter. Each method except userDataCollect wraps its payload in
 * HttpResult, so callers unwrap the data from that envelope. Every path begins with "/", so
 * Retrofit resolves it against the root of the base URL's host and drops any path segment on the
 * base URL.
 */
package com.taltaro.module_question.api;

import com.taltaro.lib_common.entity.ExamMonthRep;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.module_question.entity.AllProgressReq;
import com.taltaro.module_question.entity.ExamDayDateRep;
import com.taltaro.module_question.entity.ExamDayRep;
import com.taltaro.module_question.entity.ExamMonthHistoryRep;
import com.taltaro.module_question.entity.ExamMonthProgressRep;
import com.taltaro.module_question.entity.ExamMonthQuestionReq;
import com.taltaro.module_question.entity.ExamMonthSignUpReq;
import com.taltaro.module_question.entity.ExamRecordRep;
import com.taltaro.module_question.entity.ExamRep;
import com.taltaro.module_question.entity.IntegralBannerRep;
import com.taltaro.module_question.entity.IntelligentExamAccessRep;
import com.taltaro.module_question.entity.IntelligentExamProgressReq;
import com.taltaro.module_question.entity.IntelligentExamRep;
import com.taltaro.module_question.entity.IntelligentLiveDataRep;
import com.taltaro.module_question.entity.IntelligentPointRep;
import com.taltaro.module_question.entity.IntelligentWeeklyExamSubmitReq;
import com.taltaro.module_question.entity.IntelligentWeeklyRecordRep;
import com.taltaro.module_question.entity.IntelligentWeeklyReportRep;
import com.taltaro.module_question.entity.KeFuGroupRep;
import com.taltaro.module_question.entity.LiveShare;
import com.taltaro.module_question.entity.LiveVideoDetailsEntity;
import com.taltaro.module_question.entity.QuestionAddWrongReq;
import com.taltaro.module_question.entity.QuestionBannerBean;
import com.taltaro.module_question.entity.QuestionCommentReq;
import com.taltaro.module_question.entity.QuestionCommentSubmitReq;
import com.taltaro.module_question.entity.QuestionIdMsgReq;
import com.taltaro.module_question.entity.QuestionIdsReq;
import com.taltaro.module_question.entity.QuestionMainEntity;
import com.taltaro.module_question.entity.QuestionNotesRep;
import com.taltaro.module_question.entity.QuestionNotesReq;
import com.taltaro.module_question.entity.QuestionProgressReq;
import com.taltaro.module_question.entity.QuestionWrongRep;
import com.taltaro.module_question.entity.ReportErrorReq;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The same path can serve two calls that differ only by HTTP method: /storage/question/progress is
 * read by getExamRecord and written by uploadExamRecord, and /storage/comment/question and
 * /storage/IntellExam/site_progress are shared the same way. Several payloads are typed Object,
 * including getAppBannerAd, the comment calls and getIntelligentLive, which leaves their parsing
 * to callers. userDataCollect adds a Domain-Name header and returns the raw body without an
 * HttpResult envelope. Paths are sent exactly as written, including both prefixes
 * /storage/IntellExam and /storage/intell_exam.
 */
public interface QuestionApi {
    //考试模块模拟考试首页接口
    @GET("/app/api/simulation")
    Observable<HttpResult<QuestionMainEntity>> getQuestions(@Query("subject_id") int subject_id);

    ///操作中心
    //获取客服群信息
    @GET("/app/operation/kefu_code")
    Observable<HttpResult<KeFuGroupRep>> getKeFuGroup(@Query("profession_id") int profession_id);

    //获取指南针广告接口
    @GET("/wxpub/activity/shop_banner")
    Observable<HttpResult<QuestionBannerBean>> getBanner(@Query("profession_id") int profession_id);

    //app小广告轮播
    @GET("/app/api/app_banner")
    Observable<HttpResult<Object>> getAppBannerAd();

    /**
     * 以下是考试模块答案解析
     */
    //模拟考试的答案解析
    @GET("/app/exam/exam_question")
    Observable<HttpResult<ExamRep>> getExamQuestionDetail(@Query("exam_id") int exam_id);

    /**
     * Unlike getExamQuestionDetail, which takes one exam_id as a query and returns a whole
     * ExamRep, this call posts a QuestionIdsReq body and gets back only the list of questions.
     */
    @POST("/app/exam/questionv2")
    Observable<HttpResult<List<ExamRep.Question>>> getExamQuestionDetailById(@Body QuestionIdsReq questionIdsReq);

    /**
     * Posts a QuestionIdMsgReq to an operation path but returns the same List<ExamRep.Question>
     * type as getExamQuestionDetailById, so both results can feed the same question-list
     * consumers.
     */
    @POST("/app/operation/question")
    Observable<HttpResult<List<ExamRep.Question>>> getExamQuestionDetaildByIdForMsg(@Body QuestionIdMsgReq questionIdsReq);

    //问答解析点赞
    @POST("/storage/comment/exam")
    Observable<HttpResult<Object>> getExamComment(@Body QuestionCommentReq quesionCommentReq);

    //获取个人问答解析
    @GET("/storage/comment/personal")
    Observable<HttpResult<Object>> getExamCommentForMsg(@Query("ukey") String openId, @Query("object_id") String objectId);

    //获取积分页面轮播图数据
    @GET("/app/integral/initial_banner")
    Observable<HttpResult<List<IntegralBannerRep>>> getIntegralBanner();

    //获取每日一练时间列表
    @GET("/app/miniexam/month_exercise")
    Observable<HttpResult<ExamDayDateRep>> getExamDayDateInfo(@Query("subject_id") int subject_id,
                                                              @Query("month") String month);

    //获取单个日期每日一练的详细考试信息
    @GET("/app/miniexam/daily")
    Observable<HttpResult<ExamDayRep>> getExamDayDetail(@Query("subject_id") int subject_id,
                                                        @Query("day") String day);

    //获取月考详情
    @GET("/app/miniexam/exam_info")
    Observable<HttpResult<ExamMonthRep>> getExamMonthDetail(@Query("month") String month);

    //获取月考进度
    @GET("/app/miniexam/exam_answer_info")
    Observable<HttpResult<List<ExamMonthProgressRep>>> getExamMonthProgress(@Query("subject_id") int subject_id,
                                                                            @Query("month") String month);

    //获取月考题目详情
    @GET("/app/miniexam/month_exam")
    Observable<HttpResult<ExamRep>> getExamMonthQuestionDetail(@Query("subject_id") int subject_id,
                                                               @Query("month") String month);

    //提交月考
    @POST("/app/miniexam/month_score")
    Observable<HttpResult<Object>> submitExamMonthQuestion(@Body ExamMonthQuestionReq questionReq);

    //获取历史所有月考日期情况
    @GET("/app/miniexam/exam_history")
    Observable<HttpResult<ExamMonthHistoryRep>> getExamMonthQuestionHistory();

    //月考报名
    @POST("/app/miniexam/signup")
    Observable<HttpResult<Object>> examMonthSignUp(@Body ExamMonthSignUpReq signUpReq);

    //app端提交上传错题
    @POST("/storage/question/add_wrong")
    Observable<HttpResult<Object>> addWrongRecord(@Body QuestionAddWrongReq quesionProgressReq);

    //app端删除错题
    @POST("/storage/question/delete_wrong")
    Observable<HttpResult<Object>> removeQuestionWrong(@Body QuestionAddWrongReq addWrongReq);

    //app端提交上传收藏题
    @POST("/storage/question/add_collect")
    Observable<HttpResult<Object>> addQuestionCollect(@Body QuestionAddWrongReq quesionProgressReq);

    //app端删除收藏题
    @POST("/storage/question/delete_collect")
    Observable<HttpResult<Object>> removeQuestionCollect(@Body QuestionAddWrongReq addWrongReq);

    //获取收藏题列表
    @GET("/storage/question/collect")
    Observable<HttpResult<List<QuestionWrongRep>>> getQuestionCollect(@Query("subject_id") int subject_id);

    //获取考试记录
    @GET("/storage/question/progress")
    Observable<HttpResult<ExamRecordRep>> getExamRecord(@Query("subject_id") int subject_id, @Query("exam_id") int exam_id,
                                                        @Query("exam_type") int exam_type, @Query("v") String version);

    //获取错题列表
    @GET("/storage/question/wrong")
    Observable<HttpResult<List<QuestionWrongRep>>> getQuestionWrong(@Query("subject_id") int subject_id);

    //app端提交上传考试进度
    @POST("/storage/question/progress")
    Observable<HttpResult<Object>> uploadExamRecord(@Body QuestionProgressReq quesionProgressReq);

    //score传递分数拿到进度，用来缓存作为全部进度
    @POST("/storage/question/all_progress")
    Observable<HttpResult<Object>> getAllProgress(@Body AllProgressReq quesionProgressReq);

    //考试模块直播回放模块
    @GET("/wxpub/api/live")
    Observable<HttpResult<LiveVideoDetailsEntity>> fetchLiveVideoDetails(@Query("live_id") String live_Id, @Query("devtype") String devtype, @Query("system") String system);

    //考试模块直播回放模块——SHARE
    @GET("/app/operation/live_share_link")
    Observable<HttpResult<LiveShare>> getLiveShareInfo(@Query("live_id") String live_Id);

    //app保存笔记
    @POST("/storage/question/add_note")
    Observable<HttpResult<Object>> saveQuestionNotes(@Body QuestionNotesReq question);

    //获取考试笔记列表
    @GET("/storage/question/note")
    Observable<HttpResult<ArrayList<QuestionNotesRep>>> getQuestionNotes(@Query("subject_id") int subject_id,
                                                                         @Query("exam_id") int exam_id,
                                                                         @Query("exam_type") int exam_type);

    //考试问答 提交问答
    @POST("/storage/comment/question")
    Observable<HttpResult<Object>> questionComment(@Body QuestionCommentSubmitReq question);

    //考试问答 获取更多评论
    @GET("/storage/comment/question")
    Observable<HttpResult<Object>> questionMoreComment(@Query("start") int start, @Query("end") int end,
                                                       @Query("exam_id") int exam_id, @Query("subject_id") int subject_id,
                                                       @Query("exam_type") int exam_type, @Query("ukey") String ukey,
                                                       @Query("comment_type") int commentType, @Query("object_id") String object_id);


    /**
     * 问题反馈
     */
    @POST("/wxpub/api/error_report")
    Observable<HttpResult<Object>> examReportError(@Body ReportErrorReq report);

    //wxpub/api/live_subscribe
    @GET("/wxpub/api/live_subscribe")
    Observable<HttpResult<Object>> subscribeLiveCourse(@Query("live_id") String live_Id);

    //wxpub/api/live_unsubscribe
    @GET("/wxpub/api/live_unsubscribe")
    Observable<HttpResult<Object>> unSubscribeLiveCourse(@Query("live_id") String live_Id);

    /**
     * 数据收集接口
     */
    @Headers("Domain-Name:collect")
    @GET("/wxpub/useraction/collect_page")
    Observable<Object> userDataCollect(@Query("from") String appName, @Query("uid") String uid, @Query("data") String data);

    /**
     * 标记分享
     */
    @GET("/app/miniexam/exam_month_share")
    Observable<HttpResult<Object>> markShare(@Query("type") String shareType, @Query("live_id") String live_Id);

    /**
     * 获取智能测评数据
     */
    @GET("/storage/IntellExam/exam_access")
    Observable<HttpResult<IntelligentExamAccessRep>> getIntelligentWeekly(@Query("subject_id") int subject_id);

    /**
     * 获取每周测评试卷
     */
    @GET("/storage/intell_exam/weekly_exam")
    Observable<HttpResult<ExamRep>> getIntelligentExamWeeklyDetail(@Query("subject_id") int subject_id,
                                                                   @Query("timestamp") long timestamp);

    //获取知识点试题
    @GET("/storage/intell_exam/site_question")
    Observable<HttpResult<ExamRep>> getIntelligentExamDetail(@Query("site_id") int site_id, @Query("timestamp") long timestamp);

    //获取知识点考试进度
    @GET("/storage/IntellExam/site_progress")
    Observable<HttpResult<ExamRecordRep>> getIntelligentExamProgress(@Query("site_id") int site_id);

    //app端提交上传考试进度
    @POST("/storage/IntellExam/site_progress")
    Observable<HttpResult<Object>> uploadIntelligentExamProgress(@Body IntelligentExamProgressReq quesionProgressReq);

    //获取知识点计划达成情况
    @GET("/storage/IntellExam/site_detail")
    Observable<HttpResult<List<IntelligentPointRep>>> getIntelligentPoint(@Query("subject_id") int subject_id);

    //获取知识点计划达成情况的折线图
    @GET("/storage/IntellExam/site_path")
    Observable<HttpResult<List<Integer>>> getIntelligentPointChart(@Query("subject_id") int subject_id,
                                                                   @Query("type") int type,
                                                                   @Query("start") String start,
                                                                   @Query("end") String end);

    //获取每周测评的答题记录
    @GET("/storage/IntellExam/answer_record")
    Observable<HttpResult<ExamRep>> getIntelligentWeeklyAnswerRecord(@Query("id") String id, @Query("site_id") int site_id);

    //app端提交每周测评
    @POST("/storage/IntellExam/submit_exam")
    Observable<HttpResult<Object>> submitIntelligentExamWeekly(@Body IntelligentWeeklyExamSubmitReq quesionProgressReq);

    //知识点计划-总览
    @GET("/storage/IntellExam/site_overview")
    Observable<HttpResult<IntelligentExamRep>> getIntelligentOverview(@Query("subject_id") int subject_id);

    //知识点计划-已完成历史记录
    @GET("/storage/IntellExam/exam_record")
    Observable<HttpResult<List<IntelligentWeeklyRecordRep>>> getIntelligentWeeklyRecord(@Query("subject_id") int subject_id, @Query("date") String date);

    //知识点计划-清除小黄点
    @GET("/storage/IntellExam/remove_tag")
    Observable<HttpResult<Object>> removeIntelligentTag(@Query("site_id") int site_id);

    //获取每周测评报告
    @GET("/storage/IntellExam/exam_report")
    Observable<HttpResult<IntelligentWeeklyReportRep>> getIntelligentWeeklyReport(@Query("id") String id);

    //获取直播回放列表
    @GET("/storage/IntellExam/live")
    Observable<HttpResult<Object>> getIntelligentLive(@Query("subject_id") int subject_id);

    /**
     * 直播回放历史记录
     */
    @GET("/storage/IntellExam/live_history")
    Observable<HttpResult<IntelligentLiveDataRep>> getIntelligentLiveHistory(@Query("subject_id") int subject_id, @Query("date") String date);

}
