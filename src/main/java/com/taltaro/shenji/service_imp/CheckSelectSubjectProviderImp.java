/*
 * Finds which subject or profession the user works with and hands it to a callback. check routes
 * by platform type: four types look for a stored profession id and, when none is stored, fetch the
 * user's subject tree and persist the first matching profession; every other type uses a stored
 * subject id or opens a chooser screen. The callback's boolean is true for stored values and for
 * the fetched profession, and false for a subject just picked in the chooser. A null callback is
 * skipped.
 */
package com.taltaro.shenji.service_imp;

import android.app.Activity;

import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.Subject1Entity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.ICheckSelectSubjectProvider;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Map;

public class CheckSelectSubjectProviderImp implements ICheckSelectSubjectProvider{

    @Override
    public void check(SelectResult callback) {
        switch (CommonConstant.PLATFORM_TYPE) {
            case "app_cj":
            case "app_cjb":
            case "app_zj":
            case "app_sc":
                query(callback);
                break;
            default:
                zlApp(callback);
        }
    }

    /**
     * A stored subject id of 0, also the default when nothing is stored, means no choice yet; the
     * chooser's result is passed on only for RESULT_OK with Integer data, and it is not written to
     * storage here.
     */
    private void zlApp(SelectResult callback) {
        int subjectId = (int) KVUtils.get("key_user_select_subject_id", 0);
        if (subjectId == 0) {
            Routerfit.register(RouterApi.class).launchSubjectChooseActivity(new ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, Object data) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data instanceof Integer) {
                            if (callback != null) {
                                callback.result(false, (Integer) data);
                            }
                        }
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.result(true, subjectId);
            }
        }
    }

    private void query(SelectResult callback) {
        int professionId = (int) KVUtils.get("key_user_select_profession_id", 0);
        if (professionId != 0) {
            if (callback != null) {
                callback.result(true, professionId);
            }
        } else {
            // The callback is called inside doOnNext, which comes before observeOn, so it runs on
            // whatever thread delivers the response, not necessarily the main thread.
            App.getRetrofit(HttpCommonApi.class).getUserAllSubjects1(0)
                    .compose(RxUtils.httpResponseTransformer(false))
                    .doOnNext(subject1Map -> {
                        ProfessionUtils.saveProfessionDatas(subject1Map);
                        //按第一个非空的专业列表决定保存的专业
                        for (String s : subject1Map.keySet()) {
                            Map<String, ArrayList<Subject1Entity>> subject2List = subject1Map.get(s);
                            if (subject2List == null || subject2List.size() == 0) {
                                break;
                            }
                            for (String s1 : subject2List.keySet()) {
                                ArrayList<Subject1Entity> subject1List = subject2List.get(s1);
                                if (subject1List == null || subject1List.size() == 0) {
                                    continue;
                                }
                                int firstProfessionId = subject1List.get(0).getProfessionId();
                                // Only the first non-empty list decides: on app_zj, a key
                                // containing 中级 saves that list's first profession id and calls
                                // back, while any other key returns with nothing saved and no
                                // callback.
                                switch (CommonConstant.PLATFORM_TYPE) {
                                    case "app_cj":
                                    case "app_cjb":
                                    case "app_sc":
                                        if (s1.contains("初级")) {
                                            KVUtils.put("key_user_select_profession_id", firstProfessionId);
                                            if (callback != null) {
                                                callback.result(true, firstProfessionId);
                                            }
                                        }
                                        return;
                                    case "app_zj":
                                        if (s1.contains("中级")) {
                                            KVUtils.put("key_user_select_profession_id", firstProfessionId);
                                            if (callback != null) {
                                                callback.result(true, firstProfessionId);
                                            }
                                        }
                                        return;
                                    default:
                                        // Here break only leaves the switch, so zlApp runs once
                                        // per non-empty list and both loops continue.
                                        zlApp(callback);
                                        break;
                                }
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<Map<String, Map<String, ArrayList<Subject1Entity>>>>() {
                // Results are fully handled in doOnNext, so onNext does nothing; errors reach
                // CommonObserver's own onError, which this subclass does not override.
                @Override
                public void onNext(Map<String, Map<String, ArrayList<Subject1Entity>>> stringMapMap) {

                }
            });
        }
    }
}
