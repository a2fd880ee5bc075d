/*
 * Supplies the login module's route table as a RouteInject by pairing route strings with activity
 * and provider classes. getRouteMap builds a new HashMap on each call, fills it and returns it. No
 * field holds the map, so nothing is shared between calls and a caller may change its copy without
 * affecting later calls.
 */
package com.selnotro.yifei.login;

import com.selnotro.yifei.ioc.RouteInject;
import com.taltaro.module_regist_login.service_imp.CheckActiveCourseProviderImp;
import com.taltaro.module_regist_login.service_imp.LoginSuccessSetupProviderImp;
import com.taltaro.module_regist_login.service_imp.WXAuthSucceedProviderImp;
import com.taltaro.module_regist_login.ui.bind_phone.BindPhoneActivity;
import com.taltaro.module_regist_login.ui.bind_weixin.BindWeixinActivity;
import com.taltaro.module_regist_login.ui.gift_course.GiftCourseActivity;
import com.taltaro.module_regist_login.ui.input_msgcode.InputMsgCodeActivity;
import com.taltaro.module_regist_login.ui.login_phone.LoginWithPhoneActivity;
import com.taltaro.module_regist_login.ui.login_pwd.LoginWithPasswordActivity;
import com.taltaro.module_regist_login.ui.login_weixin.LoginWithWeiXinActivity;
import com.taltaro.module_regist_login.ui.select_profession.SelectProfessionalSubjectActviity;
import com.taltaro.module_regist_login.ui.setting_pwd.SettingPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginRouteInject implements RouteInject {
    @Override
    public Map<String, Class<?>> getRouteMap() {
        // Twelve puts follow, each with a different key, so none overwrites another and the
        // returned map holds exactly twelve entries.
        Map<String, Class<?>> map = new HashMap<>();
        map.put("/login/success/setup/provider",  LoginSuccessSetupProviderImp.class);
        map.put("/login/input/msg/code/activity",  InputMsgCodeActivity.class);
        map.put("0409/login/bind/phone/activity",  BindPhoneActivity.class);
        map.put("0410/login/select/professional/subject",  SelectProfessionalSubjectActviity.class);
        map.put("0408/login/bind/weixin/activity",  BindWeixinActivity.class);
        map.put("/login/check/active/course/provider",  CheckActiveCourseProviderImp.class);
        map.put("/weixin/auth/succeed/provider",  WXAuthSucceedProviderImp.class);
        map.put("0405/login/login/with/password/activity",  LoginWithPasswordActivity.class);
        map.put("0429/login/gift/course/activity",  GiftCourseActivity.class);
        // This key and the phone login key two lines below share the same first segment but differ
        // later on, so HashMap keeps them as separate entries.
        map.put("0403/login/login/with/weixin/activity",  LoginWithWeiXinActivity.class);
        map.put("/login/setting/password/activity",  SettingPasswordActivity.class);
        map.put("0403/login/login/with/phone/activity",  LoginWithPhoneActivity.class);
        // The map is handed back as built, with no read-only wrapper, so the caller may add or
        // remove entries.
        return map;
    }
}
