/*
 * Declares the module's HTTP endpoints as Retrofit methods, each returning an RxJava Observable
 * that emits the server's reply wrapped in HttpResult. Annotations alone shape each request:
 * @Query values are appended to the URL, @Body objects are serialized by the converter set on the
 * Retrofit instance, and @Field values form a url-encoded body only on methods marked
 * @FormUrlEncoded. Several methods share a path and differ only in which parameters they send, so
 * the server must tell the cases apart by those parameters. For example, the four-argument
 * postComment sends no add_comment field at all, and the two-argument getSolutions sends no
 * subject_id. Endpoints typed HttpResult<Object> leave the payload untyped.
 */
package com.taltaro.module_mine.api;

import com.taltaro.lib_common.entity.AddressEntity;
import com.taltaro.lib_common.entity.SolutionEntity;
import com.taltaro.lib_common.entity.UserConfigRep;
import com.taltaro.lib_common.entity.UserInfoEntity;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.module_mine.entity.CheckCourseUpdateEntity;
import com.taltaro.module_mine.entity.CommentTypeEntity;
import com.taltaro.module_mine.entity.CouponEntity;
import com.taltaro.module_mine.entity.CouponListEntity;
import com.taltaro.module_mine.entity.CourseUpdateEntity;
import com.taltaro.module_mine.entity.FeedBackQuestionEntity;
import com.taltaro.module_mine.entity.GeneralizeAccountInfoRep;
import com.taltaro.module_mine.entity.GeneralizeCarouselRep;
import com.taltaro.module_mine.entity.GeneralizeCashRecordRep;
import com.taltaro.module_mine.entity.GeneralizeCashReq;
import com.taltaro.module_mine.entity.GeneralizeRecordRep;
import com.taltaro.module_mine.entity.GeneralizeRewardRecordRep;
import com.taltaro.module_mine.entity.GeneralizeShareRep;
import com.taltaro.module_mine.entity.IntegralDetailRep;
import com.taltaro.module_mine.entity.IntegralDrawRep;
import com.taltaro.module_mine.entity.IntegralShareRep;
import com.taltaro.module_mine.entity.IntegralShopRep;
import com.taltaro.module_mine.entity.IntegralTaskRep;
import com.taltaro.module_mine.entity.QrCodeStatusEntity;
import com.taltaro.module_mine.entity.ReplyEntity;
import com.taltaro.module_mine.entity.SolutionServiceEntity;
import com.taltaro.module_mine.entity.UnreadMsgEntity;
import com.taltaro.module_mine.entity.UserInfoReq;
import com.taltaro.module_mine.ui.feed_back.FeedBackVM;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, so the interface holds no
 * state and its methods can be called in any order. Every path starts with a slash, so it replaces
 * whatever path the base URL carries and keeps only its scheme and host. Paging is not uniform
 * across calls. Comment lists take start and end bounds. Integral and solution lists take a page.
 * The generalize record calls take page, limit, a status and start_time/end_time strings, in
 * parameter order: generalizeRecord(2, "a", "b", 0, 20) sends
 * page=2&start_time=a&end_time=b&status=0&limit=20.
 */
public interface UserApi {

    /**
     * 用户中心配置
     */
    @GET("/wxpub/api/user_center_config ")
    Observable<HttpResult<UserConfigRep>> userCenterConfig();


    /**
     * 获取用户信息
     */
    @GET("/wxpub/api/user_info")
    Observable<HttpResult<UserInfoEntity>> getUserInfo();

    /**
     * 更新用户信息
     */
    @POST("/wxpub/api/update_info")
    Observable<HttpResult<Object>> updateUserInfo(@Body UserInfoReq request);

    /**
     * 退出登录
     */
    @GET("/app/login/login_out")
    Observable<HttpResult<Object>> loginOut();

    /**
     * 获取用户收货地址
     */
    @GET("/wxpub/api/user_address")
    Observable<HttpResult<AddressEntity>> getUserShippingAddress();

    /**
     * 保存新地址
     */
    @POST("/wxpub/api/user_address")
    Observable<HttpResult<Object>> addNewAddress(@Body AddressEntity.DataBean address);

    /**
     * 修改已存在地址
     */
    @POST("/wxpub/api/user_address_put")
    Observable<HttpResult<Object>> editAddress(@Body AddressEntity.DataBean address);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("/wxpub/api/user_address_delete")
    Observable<HttpResult<Object>> delteAddress(@Field("id") String id);

    /**
     * 获取反馈问题分类
     */
    @GET("/wxpub/api/question_classify")
    Observable<HttpResult<List<FeedBackQuestionEntity>>> fetchFeedBackClass(@Query("type") int type);

    /**
     * 提交反馈
     */
    @POST("/wxpub/api/suggestion")
    Observable<HttpResult<Object>> postFeedBack(@Body FeedBackVM.PostFeedBack request);

    /**
     * 获取课程更新缓存
     */
    @GET("/wxpub/api/course_update")
    Observable<HttpResult<CourseUpdateEntity>> courseUpdate(@Query("profession_id") int profession_id);

    /**
     * 获取课程更新缓存
     */
    @GET("/wxpub/api/has_update")
    Observable<HttpResult<CheckCourseUpdateEntity>> syncCourseUpdate();

    /**
     * 获取服务列表
     */
    @GET("/wxpub/solution/solution_service")
    Observable<HttpResult<SolutionServiceEntity>> getSolutionService(@Query("subject_id") int subject_id);

    /**
     * 获取解决方案
     */
    @GET("/wxpub/solution/question_list")
    Observable<HttpResult<SolutionEntity>> getSolutions(@Query("reply_status") int reply_status, @Query("page") int page);

    /**
     * 获取解决方案
     */
    @GET("/wxpub/solution/question_list")
    Observable<HttpResult<SolutionEntity>> getSolutions(@Query("reply_status") int reply_status, @Query("page") int page, @Query("subject_id") int subject_id);

    /**
     * 评价解决方案
     */
    @FormUrlEncoded
    @POST("/wxpub/solution/comment")
    Observable<HttpResult<Object>> postComment(@Field("comment_score") int comment_score
            , @Field("comment_content") String comment_content
            , @Field("comment_types") String comment_types
            , @Field("solution_id") String solution_id
            , @Field("add_comment") int add_comment);

    /**
     * 评价解决方案
     */
    @FormUrlEncoded
    @POST("/wxpub/solution/comment")
    Observable<HttpResult<Object>> postComment(@Field("comment_score") int comment_score
            , @Field("comment_content") String comment_content
            , @Field("comment_types") String comment_types
            , @Field("solution_id") String solution_id);

    /**
     * 获取评价类型
     */
    @GET("/wxpub/solution/comment_type")
    Observable<HttpResult<List<CommentTypeEntity>>> getCommentTypes();

    /**
     * 获取优惠券链接
     */
    @GET("/wxpub/shopCoupons/coupons_url")
    Observable<HttpResult<CouponEntity>> getCoupons();

    /**
     * 获取优惠券列表
     */
    @GET("/wxpub/shopCoupons/my_coupons")
    Observable<HttpResult<CouponListEntity>> fetchMyCoupons();

    /**
     * 同步未读信息
     */
    @GET("/storage/comment/unread_messages")
    Observable<HttpResult<UnreadMsgEntity>> syncUnreadMsg(@Query("from") String from, @Query("type") int type);

    /**
     * 回复评论
     */
    @GET("/storage/comment/reply")
    Observable<HttpResult<ReplyEntity>> fetchUsersReplyComments(@Query("from") String from, @Query("start") int start, @Query("end") int end);

    /**
     * 赞内容
     */
    @GET("/storage/comment/thumb")
    Observable<HttpResult<ReplyEntity>> fetchUserThumbComments(@Query("from") String from, @Query("start") int start, @Query("end") int end);

    /**
     * 推广接口->用户分享文案和图片
     */
    @GET("/wxpub/generalize/user_share")
    Observable<HttpResult<GeneralizeShareRep>> generalizeShare(@Query("course_id") int courseId);

    /**
     * 推广接口->获取推广奖励账户信息
     */
    @GET("/wxpub/generalize/account_info")
    Observable<HttpResult<GeneralizeAccountInfoRep>> generalizeAccountInfo();

    /**
     * 推广接口->轮播公告列表
     */
    @GET("/wxpub/generalize/carousel")
    Observable<HttpResult<GeneralizeCarouselRep>> generalizeCarousel();

    /**
     * 推广接口->提现
     */
    @POST("/wxpub/generalize/withdrawal_cash")
    Observable<HttpResult<Object>> generalizeCash(@Body GeneralizeCashReq request);

    /**
     * 推广接口->提现记录
     */
    @GET("/wxpub/generalize/withdrawal_cash_record")
    Observable<HttpResult<GeneralizeCashRecordRep>> generalizeCashRecord(@Query("page") int page,
                                                                         @Query("start_time") String startTime,
                                                                         @Query("end_time") String endTime,
                                                                         @Query("status") int status,
                                                                         @Query("limit") int limit);

    /**
     * 推广接口->奖励中心记录
     */
    @GET("/wxpub/generalize/reward_record")
    Observable<HttpResult<GeneralizeRewardRecordRep>> generalizeRewardRecord(@Query("page") int page,
                                                                             @Query("start_time") String startTime,
                                                                             @Query("end_time") String endTime,
                                                                             @Query("status") int status,
                                                                             @Query("limit") int limit);

    /**
     * 推广接口->我的推广(推广记录)
     */
    @GET("/wxpub/generalize/generalize_record")
    Observable<HttpResult<GeneralizeRecordRep>> generalizeRecord(@Query("page") int page,
                                                                 @Query("start_time") String startTime,
                                                                 @Query("end_time") String endTime,
                                                                 @Query("status") int status,
                                                                 @Query("limit") int limit);

    /**
     * 二维码业务
     */
    @GET("/app/wechat/qrcode_scan")
    Observable<HttpResult<QrCodeStatusEntity>> qrScan(@Query("token") String token, @Query("type") String qrCodeType);

    /**
     * Uses the same path and query names as qrScan, so scanning and cancelling differ only in the
     * type value the caller passes. qrScanCancel(t, x) sends GET
     * /app/wechat/qrcode_scan?token=t&type=x, which is exactly the request qrScan(t, x) sends.
     * Only the reply type differs: here the body is read as a plain Object inside HttpResult
     * rather than as a QrCodeStatusEntity. Callers must therefore pick the type value themselves
     * to mean a cancel.
     */
    @GET("/app/wechat/qrcode_scan")
    Observable<HttpResult<Object>> qrScanCancel(@Query("token") String token, @Query("type") String qrCodeType);

    /**
     * 积分商城-首页信息
     */
    @GET("/app/integral/shop_index")
    Observable<HttpResult<IntegralShopRep>> getIntegrallShop();

    /**
     * 积分任务-首页信息
     */
    @GET("/app/integral/task_list")
    Observable<HttpResult<IntegralTaskRep>> getIntegralTaskList();

    /**
     * 积分任务-邀请好友
     */
    @GET("/app/integral/integral_share")
    Observable<HttpResult<IntegralShareRep>> getIntegralShare(@Query("device") String device);
    @GET("/app/integral/integral_share")
    Observable<HttpResult<IntegralShareRep>> getIntegralShare(@Query("device") String device,@Query("id") String id);

    /**
     * 积分任务-领取任务积分
     */
    @GET("/app/integral/draw_integral")
    Observable<HttpResult<IntegralDrawRep>> getIntegralDraw(@Query("task_id") int taskId);

    /**
     * 积分详情
     */
    @GET("/app/integral/account_list")
    Observable<HttpResult<IntegralDetailRep>> getIntegralDetail(@Query("page") int page);
}
