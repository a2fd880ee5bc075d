/*
 * Supplies the mine module's route table as a RouteInject, pairing route strings with the classes
 * behind them. getRouteMap creates a new HashMap on each call, puts every route into it and
 * returns it. Activities and provider implementations sit side by side in the same map, and no
 * state survives between calls.
 */
package com.selnotro.yifei.mine;

import com.selnotro.yifei.ioc.RouteInject;
import com.taltaro.module_mine.service_imp.QrCodeAuthProviderImp;
import com.taltaro.module_mine.service_imp.SolutionServiceProviderImp;
import com.taltaro.module_mine.service_imp.UserMainFragmentProviderImp;
import com.taltaro.module_mine.ui.account_security.AccountSecurityActivity;
import com.taltaro.module_mine.ui.account_security.NickModifyActivity;
import com.taltaro.module_mine.ui.active_course.ActiveCourseActivity;
import com.taltaro.module_mine.ui.address.AddNewAddressActivity;
import com.taltaro.module_mine.ui.address.AddressManagerActivity;
import com.taltaro.module_mine.ui.answer_question.AddCommentActivity;
import com.taltaro.module_mine.ui.answer_question.MoreAddQuestionActivity;
import com.taltaro.module_mine.ui.answer_question.MySolutionCommentActivity;
import com.taltaro.module_mine.ui.answer_question.QuestionActivity;
import com.taltaro.module_mine.ui.answer_question.SolutionActivity;
import com.taltaro.module_mine.ui.bind_phone.BindedPhoneActivity;
import com.taltaro.module_mine.ui.bind_weixin.BindedWeixinActivity;
import com.taltaro.module_mine.ui.coupon.CouponManagerActivity;
import com.taltaro.module_mine.ui.course_update.CourseUpdateActivity;
import com.taltaro.module_mine.ui.course_update.SelectUpdateProfessionActivity;
import com.taltaro.module_mine.ui.feed_back.FeedBackActivity;
import com.taltaro.module_mine.ui.generalize.GeneralizeActivity;
import com.taltaro.module_mine.ui.generalize.GeneralizeCashActivity;
import com.taltaro.module_mine.ui.generalize.GeneralizeCashRecordActivity;
import com.taltaro.module_mine.ui.generalize.GeneralizeRecordActivity;
import com.taltaro.module_mine.ui.generalize.GeneralizeShareActivity;
import com.taltaro.module_mine.ui.integral.IntegralMyTaskActivity;
import com.taltaro.module_mine.ui.integral.IntegralOverDetailActivity;
import com.taltaro.module_mine.ui.integral.IntegralShareActivity;
import com.taltaro.module_mine.ui.integral.IntegralShopActivity;
import com.taltaro.module_mine.ui.my_message.MyMessageActivity;
import com.taltaro.module_mine.ui.network_check.NetworkCheckActivity;
import com.taltaro.module_mine.ui.qrcode.ConfirmQrcodeRequestActivity;
import com.taltaro.module_mine.ui.setting.MainSettingActivity;
import com.taltaro.module_mine.ui.setting.ServiceSettingActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Only getRouteMap is implemented here; the class has no fields, so separate instances behave
 * identically.
 */
public class MineRouteInject implements RouteInject {
    @Override
    public Map<String, Class<?>> getRouteMap() {
        // Thirty-three puts follow, each with a different key, so the returned map ends up with
        // thirty-three entries and no put replaces an earlier value.
        Map<String, Class<?>> map = new HashMap<>();
        // Keys are not grouped under one prefix: some begin with /user, some with /generalize or
        // /integral, and some with a numeric segment, and each is stored exactly as written.
        map.put("/generalize/cash/record/activity",  GeneralizeCashRecordActivity.class);
        map.put("0421/user/address/manager/activity",  AddressManagerActivity.class);
        map.put("/user/binded/weixin/activity",  BindedWeixinActivity.class);
        map.put("0428/user/course/update/activity",  CourseUpdateActivity.class);
        map.put("0424/user/main/setting/activity",  MainSettingActivity.class);
        // This key and "0501/user/answer/question/activity" below are distinct strings, so they
        // map to two different classes.
        map.put("0505/user/question/activity",  QuestionActivity.class);
        map.put("/generalize/activity",  GeneralizeActivity.class);
        // The value type Class<?> accepts any class, so nothing here checks whether a key names an
        // activity or a provider.
        map.put("/user/solution/service/provider",  SolutionServiceProviderImp.class);
        map.put("0425/user/account/security/activity",  AccountSecurityActivity.class);
        map.put("0422/user/add/new/address/activity",  AddNewAddressActivity.class);
        map.put("/user/network/check/activity",  NetworkCheckActivity.class);
        map.put("0503/user/add/comment/activity",  AddCommentActivity.class);
        // "/generalize/cash/activity" is a prefix of the cash record key above, but HashMap
        // compares whole strings, so the two never collide.
        map.put("/generalize/cash/activity",  GeneralizeCashActivity.class);
        map.put("/integral/shop/activity",  IntegralShopActivity.class);
        map.put("/user/account/nick/modify/activity",  NickModifyActivity.class);
        map.put("0419/user/active/course/activity",  ActiveCourseActivity.class);
        map.put("/user/more/add/question/activity",  MoreAddQuestionActivity.class);
        map.put("/user/feed/back/activity",  FeedBackActivity.class);
        map.put("/integral/over/detail/activity",  IntegralOverDetailActivity.class);
        map.put("/user/service/setting/activity",  ServiceSettingActivity.class);
        map.put("/integral/my/task/activity",  IntegralMyTaskActivity.class);
        map.put("0420/user/coupon/manager/activity",  CouponManagerActivity.class);
        map.put("/user/my/solution/comment/activity",  MySolutionCommentActivity.class);
        map.put("/user/confirm/qrcode/request/activity",  ConfirmQrcodeRequestActivity.class);
        map.put("/user/select/update/profession/activity",  SelectUpdateProfessionActivity.class);
        map.put("0415/user/my/message/activity",  MyMessageActivity.class);
        map.put("0501/user/answer/question/activity",  SolutionActivity.class);
        map.put("/user/qrcode/atuh/provider",  QrCodeAuthProviderImp.class);
        map.put("/user/binded/phone/activity",  BindedPhoneActivity.class);
        map.put("/generalize/share/activity",  GeneralizeShareActivity.class);
        // This fragment provider route lives under /user, while the course module registers its
        // own fragment provider under a separate /course key.
        map.put("/user/main/fragment/provider",  UserMainFragmentProviderImp.class);
        map.put("/generalize/record/activity",  GeneralizeRecordActivity.class);
        map.put("/integral/share/activity",  IntegralShareActivity.class);
        // No field keeps a reference to this map, so changes the caller makes stay in the returned
        // copy.
        return map;
    }
}
