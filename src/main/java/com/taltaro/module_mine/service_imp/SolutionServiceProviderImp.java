/*
 * Checks whether the user may use the Q&A service for the subject stored under
 * "key_user_select_subject_id". Depending on the result it either calls callback.hasAccess or
 * shows a dialog whose confirm button calls callback.connectService. With no stored subject it
 * shows a toast and opens subject selection without calling back. Otherwise it asks the server for
 * the subject's counts. Both counts at -1 grants access, a remaining count of 0 opens the dialog,
 * and any other remaining count grants access. Request errors other than code 1001 open the same
 * dialog.
 */
package com.taltaro.module_mine.service_imp;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.ISolutionServiceProvider;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.entity.SolutionServiceEntity;

public class SolutionServiceProviderImp implements ISolutionServiceProvider {

    @Override
    public void execute(Context context, SolutionCallback callback) {
        // 有答疑权限时回调，否则提示联系客服开通
        int selectedSubjectId = (int) KVUtils.get("key_user_select_subject_id", 0);
        // Zero is the default passed to KVUtils.get, so it means no subject has been stored yet.
        if (selectedSubjectId == 0) {
            T.show("请选择科目后重试");
            // The result lambda is empty, so choosing a subject does not rerun this check; the
            // caller must call execute again.
            Routerfit.register(RouterApi.class)
                    .launchSubjectChooseActivity((code, data) -> {

                    });
        } else {
            App.getRetrofit(UserApi.class)
                    .getSolutionService(selectedSubjectId)
                    .compose(RxUtils.httpResponseTransformer())
                    .subscribe(new CommonObserver<SolutionServiceEntity>() {
                        @Override
                        public void onNext(SolutionServiceEntity data) {
                            // A null body ends the flow silently, with no callback and no dialog.
                            if (data != null) {
                                // Both counts must be -1 for this branch. Traced: count -1 and
                                // surplus -1 gives hasAccess; count -1 and surplus 0 gives the
                                // dialog; count 10 and surplus 3 gives hasAccess through the else
                                // branch.
                                if (data.getCount() == -1 && data.getSurplus_count() == -1) {
                                    if (callback != null) {
                                        callback.hasAccess();
                                    }
                                } else {
                                    // Only exactly zero blocks access, so any negative surplus
                                    // other than the both -1 case also reaches hasAccess.
                                    if (data.getSurplus_count() == 0) {
                                        //答疑次数为零
                                        new MyAlertDialog(context)
                                                .setTitle("温馨提示")
                                                .setMessage("亲爱的学员，您暂时无答疑权限，请联系客服开通")
                                                .setPositiveButton("去联系", (dialog, which) -> {
                                                    if (callback != null) {
                                                        // Passes the subject id read at the start of
                                                        // execute, not one read again when the button is
                                                        // pressed.
                                                        callback.connectService(selectedSubjectId);
                                                    }
                                                    // Records the button click with the analytics SDK
                                                    // after the callback has run.
                                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                                })
                                                .setCancelButton("取消", (dialog, which) -> {
                                                    dialog.dismiss();
                                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                                }).show();
                                    } else {
                                        //有答疑权限
                                        if (callback != null) {
                                            callback.hasAccess();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // For code 1001 neither a dialog nor a callback happens, so the caller
                            // gets no result at all.
                            if (e.code == 1001) {
                                //该错误码不提示
                            } else {
                                //可联系客服开通
                                new MyAlertDialog(context)
                                        .setTitle("温馨提示")
                                        .setMessage("亲爱的学员，您暂时无答疑权限，请联系客服开通")
                                        .setPositiveButton("去联系", (dialog, which) -> {
                                            // This dialog repeats the one in onNext, so any change
                                            // to its text or buttons must be made in both places.
                                            if (callback != null) {
                                                callback.connectService(selectedSubjectId);
                                            }
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        })
                                        .setCancelButton("取消", (dialog, which) -> {
                                            dialog.dismiss();
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }).show();
                            }
                        }
                    });
        }
    }
}
