package com.taltaro.module_regist_login.api;

import com.taltaro.lib_common.entity.GiftCourseResponseEntity;
import com.taltaro.lib_common.entity.LoginResult;
import com.taltaro.lib_common.entity.LoginToken;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.module_regist_login.entity.MsgCodeEntity;
import com.taltaro.module_regist_login.entity.RequestGifeCourseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 登录注册模块的接口：短信/密码/本机号码登录，找回与设置密码，绑定手机号与微信，课程激活检查与赠送课程
 */
public interface LoginRegisterApi {

    /**
     * @param telphone 手机号
     * @param digit    验证码位数
     * @return 登录前发送短信验证码，返回本次会话的 auth_token
     */
    @GET("/app/login/sms_code")
    Observable<HttpResult<MsgCodeEntity>> fetchCodeWithLogin(@Query("telphone") String telphone, @Query("digit") int digit);

    /**
     * @return 短信验证码登录（新手机号即注册）
     */
    @FormUrlEncoded
    @POST("/app/login/sms_login")
    Observable<HttpResult<LoginResult>> loginWithMsgCode(@Field("devtype") String devtype,
                                                         @Field("device_id") String deviceId,
                                                         @Field("imei") String imei,
                                                         @Field("version") String version,
                                                         @Field("telphone") String telphone,
                                                         @Field("code") String code);

    /**
     * @return 密码登录前获取会话 auth_token 与一次性的 token（用于密码加盐）
     */
    @GET("/app/login/login_token")
    Observable<HttpResult<LoginToken>> userLoginToken();

    /**
     * @param telphone md5(手机号)
     * @param password md5(md5(密码) + token)
     * @return 密码登录
     */
    @FormUrlEncoded
    @POST("/app/login/user_login")
    Observable<HttpResult<LoginResult>> userLogin(@Field("telphone") String telphone,
                                                  @Field("password") String password,
                                                  @Field("device_id") String deviceId,
                                                  @Field("imei") String imei);

    /**
     * @param token 本机号码认证返回的 token
     * @return 本机号码一键登录（新手机号即注册）
     */
    @FormUrlEncoded
    @POST("/app/login/onekey_login")
    Observable<HttpResult<LoginResult>> loginWithLocalPhone(@Field("devtype") String devtype,
                                                            @Field("device_id") String deviceId,
                                                            @Field("imei") String imei,
                                                            @Field("version") String version,
                                                            @Field("token") String token);

    /**
     * @param token 本机号码认证返回的 token
     * @return 已登录用户一键绑定本机号码
     */
    @FormUrlEncoded
    @POST("/app/api/bind_telphone")
    Observable<HttpResult<Object>> bindPhoneInLogined(@Field("token") String token);

    /**
     * @param code 微信授权码
     * @return 已登录用户绑定微信
     */
    @FormUrlEncoded
    @POST("/app/api/bind_weixin")
    Observable<HttpResult<Object>> bindWeixin(@Field("code") String code);

    /**
     * @return 成功：已激活过课程；errcode 1006：没有激活的课程（新用户）
     */
    @GET("/app/api/check_active_course")
    Observable<HttpResult<Object>> checkActiveCourse();

    /**
     * @return 登录页找回密码：校验验证码、设置新密码并登录
     */
    @FormUrlEncoded
    @POST("/app/login/forget_password")
    Observable<HttpResult<LoginResult>> forgetPasswordInLogin(@Field("devtype") String devtype,
                                                              @Field("device_id") String deviceId,
                                                              @Field("imei") String imei,
                                                              @Field("version") String version,
                                                              @Field("telphone") String telphone,
                                                              @Field("code") String code,
                                                              @Field("password") String password);

    /**
     * @return 账号安全：校验验证码后设置新密码
     */
    @FormUrlEncoded
    @POST("/app/api/set_password")
    Observable<HttpResult<Object>> setNewPassword(@Field("telphone") String telphone,
                                                  @Field("code") String code,
                                                  @Field("password") String password);

    /**
     * @return 渠道与专业对应的赠送课程（含激活码）
     */
    @POST("/wxpub/api/gift_course")
    Observable<HttpResult<List<GiftCourseResponseEntity>>> fetchGiftCourse(@Body RequestGifeCourseEntity request);
}
