/*
 * Decides where to send a user after login, based on whether they already have an active course. A
 * stored flag skips all network work. Otherwise the code loads the user's subjects, parses the
 * profession ids into fields and saves the list, then calls checkActiveCourse. Success stores the
 * flag and opens the main screen. Error code 1006 marks a new user and starts a gift-course lookup
 * for the profession id that matches the platform type. Those fields are filled only by the first
 * request, so if it fails they keep their earlier values (0 on a fresh instance).
 */
package com.taltaro.module_regist_login.service_imp;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.GiftCourseResponseEntity;
import com.taltaro.lib_common.entity.Subject1Entity;
import com.taltaro.lib_common.entity.cache_entity.IdNameEntity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.ICheckActiveCourseProvider;
import com.taltaro.lib_common.utils.AppUtils;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_regist_login.api.LoginRegisterApi;
import com.taltaro.module_regist_login.entity.RequestGifeCourseEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class CheckActiveCourseProviderImp implements ICheckActiveCourseProvider {

    /**
     * Profession ids read from the subject lists by parseProfessionId; 0 means the matching list
     * was not found, which is logged at the end of parsing.
     */
    private int cjProfessionId, zjProfessionId,scProfessionId;
    /**
     * Cached-list index of the last profession found, checked in the order cj, zj, sc, so a later
     * match overwrites an earlier one.
     */
    private int tabPosition;

    @Override
    public void execute() {
        // Every callback use below is null-checked, so passing null only drops the notifications.
        execute(null);
    }

    @Override
    public void execute(CheckActiveCourseCallback activeCallback) {
        // Only the success path of checkActiveCourse stores true here, so once it succeeds later
        // calls go straight to the main screen without any request.
        boolean isActive = (boolean)KVUtils.get("key_user_is_active_course", false);
        if (!isActive) {
            Timber.d("检测课程赠送情况");
            // The subject request runs first and its doOnNext fills the profession id fields
            // before flatMap starts checkActiveCourse, which the error handler relies on.
            App.getRetrofit(HttpCommonApi.class)
                    .getUserAllSubjects1(1)
                    .compose(RxUtils.httpResponseTransformer(false))
                    .doOnNext(entityMap -> {
                        //解析专业ID
                        parseProfessionId(entityMap);
                        //存储列表数据到本地
                        ProfessionUtils.saveProfessionDatas(entityMap);
                    })
                    .flatMap(map -> App.getRetrofit(LoginRegisterApi.class).checkActiveCourse()
                            .compose(RxUtils.httpResponseTransformer(false))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(aVoid -> {
                                //如果没有异常，走正常流程
                                KVUtils.put("key_user_is_active_course", true);
                                // Success reopens the main screen on the last stored bottom tab,
                                // defaulting to 0.
                                int position = (int)KVUtils.get("main_bottom_tab_position", 0);
                                Routerfit.register(RouterApi.class).skipMainActivity(position, 0,true);
                                if (activeCallback!=null) activeCallback.active();
                            }))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<Object>() {
                        @Override
                        public void onNext(Object m) {

                        }

                        @Override
                        protected void onError(ApiException e) {
                            Timber.i("检查有没有激活过课程："+e.code +":"+e.message);
                            // Code 1006 is the only case that leads to the gift-course lookup; it
                            // also stores the new-user flag.
                            if (e.code == 1006) {
                                KVUtils.put("key_is_new_user", true);
                                //是新用户，按平台区分流程
                                switch (CommonConstant.PLATFORM_TYPE) {
                                    // Both "app_cj" and "app_cjb" use the cj profession id.
                                    case "app_cj":
                                    case "app_cjb":
                                        checkGiftCourse(cjProfessionId);
                                        break;
                                    case "app_zj":
                                        checkGiftCourse(zjProfessionId);
                                        break;
                                    case "app_sc":
                                        checkGiftCourse(scProfessionId);
                                        break;
                                    default:
                                        // Platform types not listed skip the gift lookup and open
                                        // the profession and subject selection screen.
                                        Routerfit.register(RouterApi.class).skipSelectProfessionalSubjectActviity();
                                }
                                // unActive fires as soon as the gift request is started, before
                                // its response arrives.
                                if (activeCallback!=null) activeCallback.unActive();

                            } else {
                                // Any other error still routes to the main screen and reports
                                // active, but the flag is not stored, so the next execute repeats
                                // the whole check.
                                Timber.e("正常情况不应该走这里："+e.code+">>>"+e.message);
                                int position = (int)KVUtils.get("main_bottom_tab_position", 0);
                                Routerfit.register(RouterApi.class).skipMainActivity(position, 0,true);
                                if (activeCallback!=null) activeCallback.active();
                            }
                        }
                    });
        } else {
            // This branch always uses tab 1, not the stored tab used on the network success path.
            Routerfit.register(RouterApi.class).skipMainActivity(1, 0,true);
            if (activeCallback!=null) activeCallback.active();
        }
    }


    /**
     * Asks the server for gift courses and keeps only entries whose profession id equals
     * professionId; with no match, an empty response or an error it falls back to the main screen.
     */
    void checkGiftCourse(int professionId) {
        List<GiftCourseResponseEntity> chooseProfessionGiftCourseList = new ArrayList<>();
        RequestGifeCourseEntity entity = new RequestGifeCourseEntity();
        entity.setProfession_id(professionId);
        // A stored gift channel takes priority; when it is empty the build constant
        // CommonConstant.CHANNEL is sent instead.
        String channel = (String)KVUtils.get("KEY_COURSE_GIFT_CHANNEL", "");
        if (CommonUtil.isNotEmptyStr(channel)) {
            entity.setChannel(channel);
        } else {
            entity.setChannel(CommonConstant.CHANNEL);
        }
        App.getRetrofit(LoginRegisterApi.class).fetchGiftCourse(entity)
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<List<GiftCourseResponseEntity>>() {
                    @Override
                    public void onNext(List<GiftCourseResponseEntity> list) {
                        if (list!=null&&list.size() != 0) {
                            //筛选出当前专业的赠送课程
                            for (GiftCourseResponseEntity responseEntity : list) {
                                if (responseEntity.getProfession_id() == professionId) {
                                    chooseProfessionGiftCourseList.add(responseEntity);
                                }
                            }
                            //有赠送课程则跳转领取页
                            if (chooseProfessionGiftCourseList.size() != 0) {
                                // The tab argument is the cached list index plus one; a profession
                                // at index 2 gives 3, and one not in the cache gives 0 + 1 = 1.
                                Routerfit.register(RouterApi.class).skipGiftCourseActivity(chooseProfessionGiftCourseList, findTabPosition(professionId) + 1);
                            } else {
                                activeCourseFailed();
                            }
                        } else {
                            Timber.e("赠送课程配置为空：渠道：%s,版本：%s",CommonConstant.CHANNEL, AppUtils.getAppInfo().getVersionName());
                            activeCourseFailed();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        Timber.e("获取赠送课程失败：code=%s,msg=%s",e.code,e.message);
                        activeCourseFailed();
                    }
                });
    }

    /**
     * Fallback used by every gift-course failure path; it opens the main screen on tab 0.
     */
    void activeCourseFailed(){
            Routerfit.register(RouterApi.class).skipMainActivity(0,0,true);
    }


    /**
     * Scans every outer entry of the subject map and looks up three fixed list names in each inner
     * map. The first element's profession id is taken, so if two outer entries both contain a list
     * for the same profession, the later one wins.
     */
    void parseProfessionId(Map<String, Map<String, ArrayList<Subject1Entity>>> entityMap) {

        for (String key : entityMap.keySet()) {
            Map<String, ArrayList<Subject1Entity>> stringArrayListMap = entityMap.get(key);
            // Null or empty inner maps are skipped, so the id fields keep their previous values.
            if (stringArrayListMap == null || stringArrayListMap.size() == 0) {
                continue;
            }
            //找到初级会计职称对应的id
            ArrayList<Subject1Entity> cjList = stringArrayListMap.get("初级会计职称");
            if (cjList != null && cjList.size() > 0) {
                cjProfessionId = cjList.get(0).getProfessionId();
                tabPosition = findTabPosition(cjProfessionId);
            }
            //找到中级会计职称对应的id
            ArrayList<Subject1Entity> zjList = stringArrayListMap.get("中级会计职称");
            if (zjList != null && zjList.size() > 0) {
                zjProfessionId = zjList.get(0).getProfessionId();
                tabPosition = findTabPosition(zjProfessionId);
            }
            //找到会计实操对应的id
            ArrayList<Subject1Entity> sectionChildList = stringArrayListMap.get("会计实操");
            if (sectionChildList != null && sectionChildList.size() > 0) {
                scProfessionId = sectionChildList.get(0).getProfessionId();
                tabPosition = findTabPosition(scProfessionId);
            }
        }

        if (cjProfessionId == 0) Timber.e("课程领取-->解析初级会计职称profession_id失败");
        if (zjProfessionId == 0) Timber.e("课程领取-->解析中级会计职称profession_id失败");
        if (scProfessionId == 0) Timber.e("课程领取-->解析实操会计职称profession_id失败");
    }


    /**
     * Returns the position of professionId in the cached profession list. It returns 0 when the
     * cache is null or the id is absent, so a result of 0 looks the same as a match at the first
     * position.
     */
    int findTabPosition(int professionId) {
        ArrayList<IdNameEntity> professionListCache = ProfessionUtils.getAllProfessions();
        if (professionListCache != null) {
            int index = ListUtil.findFirstIndex(professionListCache, professionEntity -> professionEntity.getId() == professionId);
            if (index >= 0) {
                return index;
            }
        }
        return 0;
    }


}
