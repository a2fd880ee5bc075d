/*
 * Declares the course module's HTTP endpoints for Retrofit: sharing and customer service lookups,
 * video credentials and HLS addresses, course detail, comments, watch progress and the shopping
 * cart. Every method returns an RxJava Observable of HttpResult, so no request is sent until
 * something subscribes. Comment listing and submission share the path /app/api/comment and differ
 * only by GET versus POST. getVideoHls sends its timestamp and sign as App-Video-Timestamp and
 * App-Video-Sign headers next to the request body.
 */
package com.taltaro.module_course.http;

import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.module_course.http.course.CommentSubmitRep;
import com.taltaro.module_course.http.course.CourseComment;
import com.taltaro.module_course.http.course.CourseCommentReq;
import com.taltaro.module_course.http.course.CourseCrackShare;
import com.taltaro.module_course.http.course.CourseDetail;
import com.taltaro.module_course.http.course.CourseDetailSts;
import com.taltaro.module_course.http.course.CourseKeFu;
import com.taltaro.module_course.http.course.CourseRankRep;
import com.taltaro.module_course.http.course.CourseShare;
import com.taltaro.module_course.http.course.CourseShareActiveResult;
import com.taltaro.module_course.http.course.CourseVideoProgress;
import com.taltaro.module_course.http.request.ShoppingCartAddReq;
import com.taltaro.module_course.http.request.course.CommentReq;
import com.taltaro.module_course.http.request.course.CourseShareActiveReq;
import com.taltaro.module_course.http.request.course.ProgressReq;
import com.taltaro.module_course.http.request.course.VideoHlsRep;
import com.taltaro.module_course.http.request.course.VideoHlsReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths start with a slash, so Retrofit resolves each against the host of the base URL and drops
 * any path segment the base URL carries. Query key names, including timstamp, are sent exactly as
 * written.
 */
public interface ApiInterface {

    @GET("/app/operation/kefu_code")
    Observable<HttpResult<CourseKeFu>> getCourseKufuInfo(@Query("scene") String scene, @Query("subject_id") String subject_id,
                                                         @Query("professionId") String professionId);

    /**
     * An int query value is always sent, so course id 0 goes out as course_id=0.
     */
    @GET("/app/operation/share_link")
    Observable<HttpResult<CourseShare>> getCourseShareInfo(@Query("course_id") int course_id);

    /**
     * The converter set on the Retrofit instance turns the request object into the body. Endpoints
     * typed HttpResult<Object> leave the payload untyped.
     */
    @POST("/app/operation/share_activation")
    Observable<HttpResult<CourseShareActiveResult>> shareActive(@Body CourseShareActiveReq shareActiveReq);

    // 获取裂变状态
    @GET("/app/operation/custor_share_status")
    Observable<HttpResult<CourseCrackShare>> getCrackShare(@Query("course_id") int course_id);

    // 获取裂变标记
    @GET("/app/operation/stamp_share")
    Observable<HttpResult<Object>> getCrackShareMark(@Query("course_id") int course_id);

    // 分享能量排行
    @GET("/wxpub/influence/influence_list")
    Observable<HttpResult<CourseRankRep>> getShareInfluence(@Query("course_id") int course_id);

    // =============================== 视频 ===============================
    // 视频sts
    @GET("/wxpub/api/sts")
    Observable<HttpResult<CourseDetailSts>> getCourseVideoSts(@Query("timstamp") int timestamp);

    // hls视频地址
    @POST("/wxpub/api/video")
    Observable<HttpResult<VideoHlsRep>> getVideoHls(@Header("App-Video-Timestamp") String timestamp,
                                                  @Header("App-Video-Sign") String sign,
                                                  @Body VideoHlsReq videoHlsReq);

    // 视频详情
    @GET("/app/api/course_videov2")
    Observable<HttpResult<CourseDetail>> getCourseVideoDetail(@Query("course_id") int course_id, @Query("level") String level,
                                                              @Query("devtype") String devtype, @Query("source") String source);

    // 评论列表
    @GET("/app/api/comment")
    Observable<HttpResult<CourseComment>> getCourseVideoComment(@Query("course_id") int course_id, @Query("page") int page);

    // 提交评论
    @POST("/app/api/comment")
    Observable<HttpResult<CommentSubmitRep>> submitCourseComment(@Body CommentReq commentReq);

    // 进度拉取
    @GET("/storage/video/pull_progress")
    Observable<HttpResult<CourseVideoProgress>> getVideoProgress(@Query("from") String from, @Query("course_id") int course_id);

    // 进度更新
    @POST("/storage/video/push_progress")
    Observable<HttpResult<Object>> uploadVideoProgress(@Body ProgressReq progressReq);

    // 加入购物车
    @POST("/wxpub/shop/cart")
    Observable<HttpResult<Object>> addShoppingCart(@Body ShoppingCartAddReq shoppingCartAddReq);

    // video评论接口
    @POST("/storage/video/video_comment")
    Observable<HttpResult<Object>> videoComment(@Body CourseCommentReq courseCommentReq);

}
