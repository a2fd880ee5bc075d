/*
 * Declares Retrofit endpoints for subjects, SMS codes, token refresh, WeChat login, user info,
 * course activation, image upload and delete, and question submission. Every path starts with a
 * slash, so Retrofit resolves it from the host root of the base URL and drops any path the base
 * URL carries. @Query values go into the URL, @Field values into a form-encoded body, @Part values
 * into a multipart body, and @Body goes through Retrofit's converter. Most calls return an RxJava
 * Observable of HttpResult, but upload returns a Flowable and activeCourse returns a raw
 * JsonObject. SUBJECT_TYPE_COURSE (1) and SUBJECT_TYPE_QUESTION_BANK (0) are values for
 * subject_type.
 */
package com.taltaro.lib_common.api;

import com.google.gson.JsonObject;
import com.taltaro.lib_common.entity.AddSolutionResultEntity;
import com.taltaro.lib_common.entity.LoginResult;
import com.taltaro.lib_common.entity.QuestionReqEntity;
import com.taltaro.lib_common.entity.SensorsLoginEntity;
import com.taltaro.lib_common.entity.Subject1Entity;
import com.taltaro.lib_common.entity.UploadImageResultEntity;
import com.taltaro.lib_common.entity.UserInfoEntity;
import com.taltaro.lib_core.http.model.HttpResult;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * retrofit声明了请求的完整部分，包括参数类型，参数内容，请求头，请求Method，url路径
 */

public interface HttpCommonApi {

    //学堂课程
    public final static int SUBJECT_TYPE_COURSE = 1;
    //题库
    public final static int SUBJECT_TYPE_QUESTION_BANK = 0;

    //书城首页专业推荐
    public final static int SHOP_SUBJECT_RECOMMEND = 1;
    //书城专业推荐
    public final static int SHOP_PROFESSION_RECOMMEND = 2;

    /**
     * @return 根据用户ID获取用户考试科目(分类别、分专业)
     */
    @GET("/app/api/subject_all")
    Observable<HttpResult<Map<String, Map<String, ArrayList<Subject1Entity>>>>> getUserAllSubjects1(@Query("subject_type") int subjectType);

    /**
     * @param telphone
     * @return 发送短信验证码
     */
    @GET("/app/api/sms_code")
    Observable<HttpResult<Object>> fetchCode(@Query("telphone") String telphone, @Query("digit") int digit);

    /**
     * @param telphone
     * @param code
     * @return 验证短信验证码是否正确
     */
    @GET("/app/api/sms_verify")
    Observable<HttpResult<Object>> verifyCode(@Query("telphone") String telphone, @Query("code") String code);

    /**
     * 刷新token
     *
     * @param refreshToken
     */
    @FormUrlEncoded
    @POST("/app/login/refresh_login")
    Observable<HttpResult<Object>> refreshToke(@Field("device_id") String deviceId, @Field("refresh_token") String refreshToken);

    /**
     * 获取神策对象信息
     */
    @GET("/app/login/refresh_third_id")
    Observable<HttpResult<SensorsLoginEntity>> getSensorsLogin();

    /**
     * Sends the device identifier twice, under device_id and deviceId, and the caller fills in
     * each one. Because this is a GET, every value, code included, travels in the URL query
     * string. The reply is parsed as a LoginResult inside HttpResult.
     */
    @GET("/app/login/wxauth")
    Observable<HttpResult<LoginResult>> weixinAuth(@Query("devtype") String devtype, @Query("device_id") String device_id, @Query("deviceId") String deviceId, @Query("version") String version, @Query("code") String code);

    /**
     * @return 根据用户ID获取用户信息
     */
    @GET("/wxpub/api/user_info")
    Observable<HttpResult<UserInfoEntity>> getUserInfo();

    /**
     * @return code激活课程
     */
    @FormUrlEncoded
    @POST("/wxpub/api/activation")
    Observable<JsonObject> activeCourse(@Field("code") String code);

    /**
     * @param from,media_ids {1课程提交图片 2练习提交图片}
     * @return 单上传图片
     */
    @Multipart
    @POST("/wxpub/solution/upload_img")
    Flowable<HttpResult<UploadImageResultEntity>> upload(@Part MultipartBody.Part file, @Part("from") RequestBody from, @Part("media_ids") RequestBody media_ids);


    /**
     * @return 删除图片
     */
    @FormUrlEncoded
    @POST("/wxpub/solution/delete_img")
    Observable<HttpResult<Object>> deleteImage(@Field("img") String img);


    /**
     * @return 增加新问题
     */
    @POST("/wxpub/solution/question")
    Observable<HttpResult<AddSolutionResultEntity>> addSolutionQuestion(@Body QuestionReqEntity questionReqEntity);


    /**
     * @return 判断用户是否绑定手机号
     */
    @GET("/app/api/telphone_exist")
    Observable<HttpResult<Object>> userIsBindPhone();

}
