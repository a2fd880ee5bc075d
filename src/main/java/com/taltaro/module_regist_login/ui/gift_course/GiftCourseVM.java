/*
 * Claims every gift course in a list, one server request at a time, then leaves for the main
 * activity. The course list is copied from the activity and shared by the RecyclerView adapter,
 * the claim button and the request chain. activeCourses sends the head item's code, removes that
 * item on success and calls itself until the list is empty, then takes the success route to the
 * home tab given by tabPosition. An empty list at click time, a non-zero errcode or a request
 * error takes the failure route instead.
 */
package com.taltaro.module_regist_login.ui.gift_course;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.GiftCourseResponseEntity;
import com.taltaro.lib_common.entity.cache_entity.IdNameEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_regist_login.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GiftCourseVM extends BaseViewModel<GiftCourseActivity> {

    //送课程 礼包
    private final List<GiftCourseResponseEntity> giftCourse = new ArrayList<>();
    /**
     * Home tab to open after all courses are claimed; it is passed to skipMainActivity on the
     * success route only.
     */
    private final int tabPosition;

    public GiftCourseVM(List<GiftCourseResponseEntity> giftCourse, int tabPosition) {
        // Copies the entries into this list, so removing claimed heads later leaves the caller's
        // list unchanged.
        this.giftCourse.addAll(giftCourse);
        this.tabPosition = tabPosition;
    }


    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<RecyclerView>(view -> {
        view.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        view.addItemDecoration(decoration);
        view.setAdapter(new BaseQuickAdapter<GiftCourseResponseEntity, BaseViewHolder>(R.layout.item_gift_course,giftCourse) {
            @Override
            protected void convert(BaseViewHolder holder, GiftCourseResponseEntity item) {
                // The title comes from a profession lookup by id; when the lookup returns null,
                // the title view is not set and only the body text is.
                IdNameEntity name = ProfessionUtils.getProfessionById(item.getProfession_id());
                if (name != null){
                    holder.setText(R.id.title,name.getName());
                }
                holder.setText(R.id.content,item.getBody());
            }
        });
    });

    public BindingCommand<View> receiveGiftCourse = new BindingCommand<View>(view -> {
        // With nothing to claim, no loading dialog is shown and the user leaves through the
        // failure route.
        if (giftCourse.size() == 0){
            activeCourseFailed();
        }else {
            showLoading("领取中");
            activeCourses();
        }
    });

    void activeCourses(){
        // This is the end of the recursion, reached after the last successful claim. For example,
        // three courses mean three requests, and the fourth call ends here with the success toast
        // and route.
        if (giftCourse.size() == 0){
            T.show("领取成功");
            activeCourseSuccess();
            return;
        }
        // Claims only the head entry; each result is delayed 50 ms before it is handled on the
        // main thread, which spaces out the successive recursive requests.
        App.getRetrofit(HttpCommonApi.class).activeCourse(giftCourse.get(0).getCode())
                .subscribeOn(Schedulers.io())
                .delay(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<JsonObject>() {
                    @Override
                    public void onNext(JsonObject baseResponseEntity) {
                        int errcode = baseResponseEntity.get("errcode").getAsInt();
                        // Any other errcode neither removes the head nor continues the chain; it
                        // ends on the failure route.
                        if (errcode == 0) {
                            // The flag is set as soon as any single claim succeeds, even if a
                            // later claim in the chain fails.
                            KVUtils.put("key_user_is_active_course", true);
                            giftCourse.remove(0);
                            activeCourses();
                        } else {
                            T.show("领取失败");
                            activeCourseFailed();
                        }
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        T.show("领取失败");
                        activeCourseFailed();
                    }
                });
    }

    /**
     * 课程领取成功 跳转到首页对应页签
     */
    private void activeCourseSuccess() {
        dismissLoading();
        // The channel is reported to tracking only when it is non-empty, but the key is removed
        // either way, so it serves one claim flow at most.
        String actChannel = (String) KVUtils.get("KEY_COURSE_GIFT_CHANNEL", "");
        if (CommonUtil.isNotEmptyStr(actChannel)) {
            SensorsUtils.trackProfileSet("activity_type", actChannel);
            SensorsUtils.trackProfileSet("from_activity_or_not", 1);
        }
        KVUtils.remove("KEY_COURSE_GIFT_CHANNEL");
        // Passes 1 and tabPosition here, whereas the failure route and back press pass 0 and 0.
        Routerfit.register(RouterApi.class).skipMainActivity(1, tabPosition, true);
        activity.finish();
    }
    /**
     * 课程领取失败 跳转到首页
     */
    private void activeCourseFailed() {
        dismissLoading();
        Routerfit.register(RouterApi.class).skipMainActivity(0, 0, true);
        activity.finish();
    }
}
