/*
 * Declares screen navigation as annotated interface methods. Each method carries a @Go route
 * string, and each argument carries the @Extra key it is sent under. Several routes are declared
 * more than once with different argument lists: the web view, shop detail, order confirm, cart,
 * customer service, both login pages and my order. This lets a caller leave out or vary extras for
 * one target. Route strings come in mixed forms: some have a four-digit prefix, most start with a
 * slash, and a few have neither. Every method returns boolean, and every ActivityCallback
 * parameter is tagged @Extra with no key.
 */
package com.taltaro.lib_common.api;

import com.selnotro.yifei.annotation.Extra;
import com.selnotro.yifei.annotation.Go;
import com.selnotro.yifei.route.ActivityCallback;
import com.taltaro.lib_common.entity.AddressEntity;
import com.taltaro.lib_common.entity.CommentEntity;
import com.taltaro.lib_common.entity.ExamMonthRep;
import com.taltaro.lib_common.entity.ExamQuestionEntity;
import com.taltaro.lib_common.entity.GiftCourseResponseEntity;
import com.taltaro.lib_common.entity.QuestionCommentEntity;
import com.taltaro.lib_common.entity.QuestionEntity;
import com.taltaro.lib_common.entity.ShopInfo;
import com.taltaro.lib_common.entity.SolutionEntity;
import com.taltaro.lib_common.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

public interface RouterApi {

    /**
     * webView
     *
     * @param url
     */
    @Go("webview/activity")
    boolean launchWebView(@Extra("url") String url);

    /**
     * Same route as the one-argument launchWebView, but it adds an isPay flag and a keyless
     * callback extra.
     */
    @Go("webview/activity")
    boolean launchWebView(@Extra("url") String url, @Extra("isPay") boolean isPay, @Extra ActivityCallback callback);

    /**
     * 跳转动腿接力
     */
    @Go("/tv/connnect/activity")
    boolean skipTVConnectMainActivity(@Extra("url") String url);

    /**
     * webView 无需登录的页面 （比如，帮助中心、模拟考试规则中途之类的）
     *
     * @param url
     */
    @Go("webview/activity/no/login")
    boolean launchWebViewNoLogin(@Extra("url") String url);

    /**
     * 调用{@link com.taltaro.module_question.ui.activity.DoQuestionCatalogActivity}
     *
     * @param title            标题
     * @param subjectId        科目ID
     * @param isTree           是否是树形结构（专业/资料）
     * @param isGetProgress    是否回调题目答题进度
     * @param catalogList      {@link com.taltaro.module_question.ui.activity.DoQuestionCatalogActivity} 使用的数据集
     * @param from             {@link com.taltaro.module_question.ui.activity.DoQuestionCatalogActivity} 对应 来源，请参考from_source常量
     * @see com.taltaro.module_question.ui.activity.DoQuestionCatalogActivity
     */
    @Go("0103/question/do/catalog/activity")
    boolean launchDoQuestionCatalogActivity(@Extra("title") String title, @Extra("subjectId") int subjectId,
                                            @Extra("isTree") boolean isTree, @Extra("isGetProgress") boolean isGetProgress,
                                            @Extra("examType") int examType, @Extra("from") int from, @Extra("list") List<ExamQuestionEntity> catalogList);

    /**
     * 跳转{@link com.taltaro.module_question.ui.activity.DoQuestionActivity}执行题目
     *
     * @param subjectId
     */
    @Go("/question/do/activity")
    boolean launchDoQuestionActivity(@Extra("subjectId") int subjectId, @Extra("examId") int examId, @Extra("examType") int type, @Extra("isRefresh") boolean isRefresh, @Extra("questionIds") ArrayList<Integer> ids, @Extra("from") int from, @Extra("extra") String extra, @Extra ActivityCallback callback);


    /**
     * @param rep      提交试卷并查看答案，由RlQuestionEnterEntity转换而来，只需要将rep.rl补充完整即可
     * @param callback 回调开始练习
     */
    @Go("/question/exam/month/add/activity")
    boolean launchExamMonthAddActivity(@Extra("rep") ExamMonthRep rep, @Extra ActivityCallback callback);

    /**
     * The Java parameter is named title, but it is sent under the key "text".
     */
    @Go("/question/exam/month/test/center/activity")
    boolean launchExamMonthTestCenterActivity(@Extra("text") String title);

    /**
     * selectTime goes out as an int under "selectTime", together with subjectId and a callback.
     */
    @Go("/question/exam/day/date/select/activity")
    boolean launchExamDayDateSelectActivity(@Extra("subjectId") int subjectId, @Extra("selectTime") int selectTime, @Extra ActivityCallback callback);


    /**
     * general........................................................
     */

    /**
     * 推广中心
     */
    @Go("/generalize/activity")
    boolean launchGeneralizeActivity();

    /**
     * 提现
     *
     * @param cash     剩余总佣金
     * @param rate     提现到账比率
     * @param callback 回调
     */
    @Go("/generalize/cash/activity")
    boolean launchGeneralizeCashActivity(@Extra("cash") int cash, @Extra("balance") int balance, @Extra("txDesc") String rate, @Extra ActivityCallback callback);

    /**
     * 提现记录
     *
     * @param tab 提现记录
     */
    @Go("/generalize/cash/record/activity")
    boolean launchGeneralizeCashRecordActivity(@Extra("tab") int tab);

    /**
     * 推广课程分享页
     *
     * @param courseId
     */
    @Go("/generalize/share/activity")
    boolean launchGeneralizeShareActivity(@Extra("courseId") int courseId);

    /**
     * 推广记录
     */
    @Go("/generalize/record/activity")
    boolean launchGeneralizeRecordActivity();

    /**
     * course...........................................................
     */
    @Go("/course/video/offline/activity")
    boolean launchVideoOfflineDownload();

    /**
     * 离线下载视频播放
     */
    @Go("0412/course/video/offline/play/activity")
    boolean launchVideoOfflineDownloadPlay(@Extra("courseId") int courseId, @Extra ActivityCallback callback);

    /**
     * shop...........................................................
     */


    /**
     * 跳转到书城详情页面
     */
    @Go("0203/shop/detail/activity")
    boolean launchShopDetailActivity(@Extra("id") int id, @Extra("from") int from, @Extra("sourcePageTitle") String sourcePageTitle, @Extra("sourcePageId") String sourcePageId);

    /**
     * Same route and the same four keys as the overload above, plus a fifth "source" string.
     */
    @Go("0203/shop/detail/activity")
    boolean launchShopDetailActivity(@Extra("id") int id, @Extra("from") int from, @Extra("sourcePageTitle") String sourcePageTitle, @Extra("sourcePageId") String sourcePageId, @Extra("source") String source);

    /**
     * 确认书城订单
     */
    @Go("0303/shop/order/confirm/activity")
    boolean launchShopOrderConfirm(@Extra("tradePno") String tradePno, @Extra ActivityCallback callback);

    /**
     * Shares its route with the tradePno overload, but sends a ShopInfo list under "data" and an
     * isFromCart flag instead.
     */
    @Go("0303/shop/order/confirm/activity")
    boolean launchShopOrderConfirm(@Extra("data") ArrayList<ShopInfo> data, @Extra("isFromCart") boolean isFromCart);

    /**
     * Uses the same "data" key as the overload above. The two differ only in the second
     * parameter's type, boolean versus String, which is how Java tells them apart.
     */
    @Go("0303/shop/order/confirm/activity")
    boolean launchShopOrderConfirm(@Extra("data") ArrayList<ShopInfo> data, @Extra("exchangeConfid") String exchangeConfid);

    /**
     * 订单详情
     */
    @Go("0414/shop/order/detail/activity")
    boolean launchShopOrderDetail(@Extra("tradePno") String tradePno);


    /**
     * 跳转书城购物车
     */
    @Go("0302/shop/cart/activity")
    boolean launchShoppingCartActivity();

    /**
     * Adds a courseId extra to the cart route; the no-argument overload sends no extras.
     */
    @Go("0302/shop/cart/activity")
    boolean launchShoppingCartActivity(@Extra("courseId") int courseId);

    /**
     * question.........................................................................
     */

    @Go("/question/do/comment/reply/activity")
    boolean launchDoQuestionCommentReplyActivity(@Extra("subjectId") int subjectId, @Extra("examId") int examId, @Extra("uKey") String uKey, @Extra("examType") int examType, @Extra("comment") QuestionCommentEntity data, @Extra ActivityCallback callback);

    /**
     * Takes the same ExamMonthRep type under the same "rep" key as launchExamMonthAddActivity.
     */
    @Go("/question/exam/month/history/activity")
    boolean launchExamMonthHistoryActivity(@Extra("rep") ExamMonthRep rep);

    /**
     * course...........................................................
     */
    /**
     * 跳转课程分销后的查看排名页面
     *
     * @param courseId
     */
    @Go("/course/crack/rank/activity")
    boolean launchCrashRankActivity(@Extra("courseId") int courseId);

    /**
     * Passes a CommentEntity under "data" plus a keyless callback.
     */
    @Go("/course/comment/activity")
    boolean launchCommentActivity(@Extra("data") CommentEntity data, @Extra ActivityCallback callback);

    /**
     * Two-int overload that sends only subjectId and type.
     */
    @Go("/course/kefu/activity")
    boolean launchKeFuActivity(@Extra("subjectId") int subjectId, @Extra("type") int type);

    /**
     * Java picks this overload by its three arguments; it inserts professionId between subjectId
     * and type, so argument order matters.
     */
    @Go("/course/kefu/activity")
    boolean launchKeFuActivity(@Extra("subjectId") int subjectId, @Extra("professionId") int professionId, @Extra("type") int type);

    /**
     * The group route is keyed only by professionId.
     */
    @Go("/course/kefu/group/activity")
    boolean launchKeFuGroupActivity(@Extra("professionId") int professionId);


    /**
     * 单个问题子页面
     *
     * @param subjectId 专业ID
     */
    @Go("0123/question/single/question/sub/activity")
    boolean skipSingleQuestionSubActivity(@Extra("subject_id") int subjectId);

    /**
     * 启用课
     */
    @Go("0419/user/active/course/activity")
    boolean skipActiveCourseActivity();

    /**
     * 优惠券
     */
    @Go("0420/user/coupon/manager/activity")
    boolean skipCouponManagerActivity();

    /**
     * 地址管理
     */
    @Go("0421/user/address/manager/activity")
    boolean skipAddressManagerActivity(@Extra("from") String isFromConfirmOrder);

    /**
     * 地址管理
     */
    @Go("0421/user/address/manager/activity")
    boolean skipAddressManagerActivity(@Extra("from") String isFromConfirmOrder, @Extra ActivityCallback callback);

    /**
     * 地址添加
     */
    @Go("0422/user/add/new/address/activity")
    boolean skipAddNewAddressActivity(@Extra("AddressBean") AddressEntity.DataBean data);


    /**
     * Sends no extras.
     */
    @Go("/app/guide/activity")
    boolean skipGuideActivity();


    /**
     * 我的课程
     */
    @Go("0428/user/course/update/activity")
    boolean skipCourseUpdateActivity();


    /**
     * 我的设置
     */
    @Go("0424/user/main/setting/activity")
    boolean skipMainSettingActivity();

    /**
     * 我的账号
     */
    @Go("0425/user/account/security/activity")
    boolean skipAccountSecurityActivity(@Extra("user") UserInfoEntity data);

    /**
     * 更换绑定手机号码
     */
    @Go("/user/binded/phone/activity")
    boolean skipBindedPhoneActivity(@Extra("phone") String phone);

    /**
     * 更换绑定微信号
     */
    @Go("/user/binded/weixin/activity")
    boolean skipBindedWeixinActivity();

    /**
     * ---------------------------------------------------------  登录Modular  ---------------------------------------------------------
     */

    /**
     * 绑定手机号码
     */
    @Go("0409/login/bind/phone/activity")
    boolean skipBindPhoneActivity(@Extra("isFromLogin") boolean isFromLogin);

    /**
     * 绑定weixin
     */
    @Go("0408/login/bind/weixin/activity")
    boolean skipBindWeixinActivity(@Extra("isFromLogin") boolean isFromLogin);

    /**
     * 选择专业科目页面
     */
    @Go("0410/login/select/professional/subject")
    boolean skipSelectProfessionalSubjectActviity();

    /**
     * 微信登录页
     * 此处是经过 @param isFromSplash 判断，如果为TRUE则属于启动页
     */
    @Go("0403/login/login/with/weixin/activity")
    boolean skipLoginWithWeiXinActivity(@Extra("isFromSplash") boolean isFromSplash);

    /**
     * Sends no isFromSplash extra at all, unlike the one-argument overload on the same route.
     */
    @Go("0403/login/login/with/weixin/activity")
    boolean skipLoginWithWeiXinActivity();

    /**
     * 手机号码登录页
     * 此处是经过 @param isFromSplash 判断，如果为TRUE则属于启动页
     */
    @Go("0403/login/login/with/phone/activity")
    boolean skipLoginWithPhoneActivity(@Extra("isFromSplash") boolean isFromSplash);

    /**
     * Same as the no-argument WeChat login overload: the route is hit with no isFromSplash extra.
     */
    @Go("0403/login/login/with/phone/activity")
    boolean skipLoginWithPhoneActivity();

    /**
     * 密码登录页
     */
    @Go("0405/login/login/with/password/activity")
    boolean skipLoginWithPasswordActivity();

    /**
     * @param isFrom isFrom == "0" 忘记密码 ,isFrom == "1" 完善个人信息
     */
    @Go("/login/setting/password/activity")
    boolean skipSettingPasswordActivity(@Extra("from") String isFrom, @Extra("phone") String phone);

    /**
     * Takes phone then from, the reverse of skipSettingPasswordActivity's from then phone, though
     * both use the same two keys. Swapping the arguments between these calls would swap the values
     * the screens get.
     */
    @Go("/login/input/msg/code/activity")
    boolean skipInputMsgCodeActivity(@Extra("phone") String phone, @Extra("from") String isFrom);

    /**
     * My
     */

    @Go("/user/confirm/qrcode/request/activity")
    boolean skipConfirmQrcodeRequestActivity(@Extra("token") String token);


    /**
     * Sends no extras.
     */
    @Go("/user/network/check/activity")
    boolean skipNetworkCheckActivity();

    /**
     * Sends a SolutionEntity.DataBean under "data".
     */
    @Go("/user/more/add/question/activity")
    boolean skipMoreAddQuestionActivity(@Extra("data") SolutionEntity.DataBean data);

    /**
     * Same type and the same "data" key as skipMoreAddQuestionActivity, but to a different route.
     */
    @Go("/user/my/solution/comment/activity")
    boolean skipMySolutionCommentActivity(@Extra("data") SolutionEntity.DataBean data);

    /**
     * Passes only a keyless callback.
     */
    @Go("/user/select/update/profession/activity")
    boolean skipSelectUpdateProfessionActivity(@Extra ActivityCallback callback);

    /**
     * Sends no extras.
     */
    @Go("/user/feed/back/activity")
    boolean skipFeedBackActivity();

    /**
     * Sends no extras.
     */
    @Go("/user/service/setting/activity")
    boolean skipServiceSettingActivity();

    /**
     * study.............................................................................
     */

    @Go("0106/question/star/activity")
    boolean launchStarQuestionActivity(@Extra("from") int from, @Extra("subjectId") int subjectId, @Extra("zjlxList") List<ExamQuestionEntity> loadData1, @Extra("mnsjList") List<ExamQuestionEntity> loadData2, @Extra("lnztList") List<ExamQuestionEntity> loadData3, @Extra("vipList") List<ExamQuestionEntity> loadData4);

    /**
     * Identifies the question by subjectId, examId, examType and questionId, plus a String
     * cacheKey.
     */
    @Go("/question/do/notes/activity")
    boolean launchDoQuestionNotesActivity(@Extra("subjectId") int subjectId, @Extra("examId") int examId, @Extra("examType") int examType, @Extra("questionId") int questionId, @Extra("cacheKey") String cacheKey);

    /**
     * The question list must be an ArrayList; it goes under "list" with type, useTime, title,
     * showCancelBtn and a callback.
     */
    @Go("/question/do/answer/activity")
    boolean launchDoQuestionAnswerActivity(@Extra("list") ArrayList<QuestionEntity> mQuestionList, @Extra("type") int type, @Extra("useTime") int useTime, @Extra("title") String title, @Extra("showCancelBtn") boolean showCancelBtn, @Extra ActivityCallback callback);

    /**
     * Both the title and the url travel as plain strings.
     */
    @Go("0112/question/video/play/activity")
    boolean launchQuestionVideoPlayActivity(@Extra("title") String title, @Extra("url") String url);

    /**
     * Sends an isLaunch flag plus a keyless callback.
     */
    @Go("/question/exam/month/history/date/activity")
    boolean launchExamMonthHistoryDateActivity(@Extra("isLaunch") boolean isLaunch, @Extra ActivityCallback callback);

    /**
     * 我的
     */

    @Go("0413/shop/my/order/activity")
    boolean launchMyOrder(@Extra("fragment") int fragment);

    /**
     * Adds isOnlyIntegral; the one-argument overload sends only the fragment index.
     */
    @Go("0413/shop/my/order/activity")
    boolean launchMyOrder(@Extra("fragment") int fragment, @Extra("isOnlyIntegral") boolean isOnlyIntegral);

    /**
     * 科目选择页
     */
    @Go("0101/question/subject/choose/activity")
    boolean launchSubjectChooseActivity(@Extra ActivityCallback callback);

    /**
     * Sends no extras.
     */
    @Go("/question/exam/month/introduce/activity")
    boolean launchExamMonthIntroduceActivity();

    /**
     * Sends no extras.
     */
    @Go("0109/question/exam/month/activity")
    boolean launchExamMonthMainActivity();

    /**
     * Sends subjectId plus a keyless callback.
     */
    @Go("0118/question/intelligent/point/activity")
    boolean launchIntelligentPointActivity(@Extra("subjectId") int subjectId, @Extra ActivityCallback callback);

    /**
     * Same subjectId key as the point route above, but with no callback.
     */
    @Go("0120/question/intelligent/point/chart/activity")
    boolean launchIntelligentPointChartActivity(@Extra("subjectId") int subjectId);

    /**
     * Sends only subjectId.
     */
    @Go("0121/question/exam/day/activity")
    boolean launchExamDayMainActivity(@Extra("subjectId") int subjectId);

    /**
     * tab.............................................................................
     */

    /**
     * @param tabPosition bottomtab定位下标
     */
    @Go("/app/main/activity")
    boolean skipMainActivity(@Extra("bottomTabPosition") int tabPosition, @Extra("subTabPosition") int subTabIndex, @Extra("isFromLoginOrRegister") boolean loginStatus);


    /**
     * 礼包课程
     */
    @Go("0429/login/gift/course/activity")
    boolean skipGiftCourseActivity(@Extra("giftCourse") List<GiftCourseResponseEntity> giftCourse, @Extra("tabPosition") int tabPosition);

    /**
     * study tab growth...........................................................................................
     */

    /**
     * 积分首页，赚取分享，每日签到
     */
    @Go("/integral/shop/activity")
    boolean launchIntegralShopActivity();

    /**
     * 积分分享
     */
    @Go("/integral/share/activity")
    boolean launchIntegralShareActivity();

    /**
     * 积分详情
     */
    @Go("/integral/over/detail/activity")
    boolean launchIntegralOverDetailActivity();

    /**
     * 积分任务
     */
    @Go("/integral/my/task/activity")
    boolean launchIntegralMyTaskActivity();

    /**
     * solutionId is sent under the snake_case key "solution_id", while isAddComment keeps its
     * camelCase name.
     */
    @Go("0503/user/add/comment/activity")
    boolean skipAddCommentActivity(@Extra("isAddComment") boolean isAddComment, @Extra("solution_id") String solutionId, @Extra ActivityCallback callback);

    /**
     * Sends the nick and photo strings plus a keyless callback.
     */
    @Go("/user/account/nick/modify/activity")
    boolean skipAccountNickModifyActivity(@Extra("nick") String nick, @Extra("photo") String photo, @Extra ActivityCallback callback);

    /**
     * Here "from" is a String, while launchDoQuestionCatalogActivity, launchDoQuestionActivity,
     * launchShopDetailActivity and launchStarQuestionActivity send "from" as an int.
     */
    @Go("0501/user/answer/question/activity")
    boolean skipSolutionActivity(@Extra("from") String from);

    /**
     * Also sends "from" as a String, like skipSolutionActivity.
     */
    @Go("0505/user/question/activity")
    boolean skipQuestionActivity(@Extra("from") String from);

    /**
     * Sends subjectId and a title string.
     */
    @Go("0113/question/intelligent/activity")
    boolean launchIntelligentQuestionActivity(@Extra("subjectId") int subjectId, @Extra("title") String title);

    /**
     * Sends only subjectId.
     */
    @Go("0105/question/intelligent/live/history/activity")
    boolean launchIntelligentLiveHistoryActivity(@Extra("subjectId") int subjectId);


    /**
     * live_id is a String under a snake_case key, paired with a camelCase isFromQuestionMain flag.
     */
    @Go("0205/question/live/activity")
    boolean skipLiveActivity(@Extra("live_id") String live_id, @Extra("isFromQuestionMain") boolean isFromQuestionMain);


    /**
     * Sends no extras.
     */
    @Go("0415/user/my/message/activity")
    boolean skipMyMessageActivity();

    /**
     * Sends only subjectId.
     */
    @Go("0116/question/intelligent/weekly/record/activity")
    boolean launchIntelligentWeeklyRecordActivity(@Extra("subjectId") int subjectId);

    /**
     * The report id is passed as a String, while subjectId stays an int.
     */
    @Go("0117/question/intelligent/weekly/report/activity")
    boolean launchIntelligentWeeklyReportActivity(@Extra("id") String id, @Extra("subjectId") int subjectId);

}
