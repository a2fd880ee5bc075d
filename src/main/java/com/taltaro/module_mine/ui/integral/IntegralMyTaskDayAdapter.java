/*
 * Renders a task list whose rows are either daily tasks or one-time newbie tasks, picking the row
 * kind from each model's type field. Both row kinds inflate the same item layout and differ only
 * in how they bind it. Daily rows compare a done count against a limit, while newbie rows switch
 * on a numeric status. Clicks open another screen through the router, run a course-activation
 * check, or send a claim request. A successful claim changes the model in place, rebinds the whole
 * list and posts refresh flags to the app-wide view model.
 */
package com.taltaro.module_mine.ui.integral;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.ICheckActiveCourseProvider;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.ItemIntegralMyTaskDayBinding;
import com.taltaro.module_mine.entity.IntegralDrawRep;

import java.util.List;

public class IntegralMyTaskDayAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as passed in; after a successful claim its entries are changed in place
     * rather than replaced.
     */
    private List<IntegralMyTaskModel> list;
    /**
     * Serves as the inflation context and the host of the loading indicator, supplies analytics
     * key-click data, and has its isRefresh flag set before a bind or activation flow starts.
     */
    private IntegralMyTaskActivity activity;

    public IntegralMyTaskDayAdapter(List<IntegralMyTaskModel> list, IntegralMyTaskActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type doubles as the view type, so onCreateViewHolder receives TYPE_DAY or
        // TYPE_NEW directly.
        return list.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate the same layout; the separate holder classes let onBindViewHolder
        // cast according to the row's type.
        if (viewType == IntegralMyTaskModel.TYPE_DAY) {
            return new DayViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(activity), R.layout.item_integral_my_task_day, parent, false
            ));
        } else if (viewType == IntegralMyTaskModel.TYPE_NEW) {
            return new NewViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(activity), R.layout.item_integral_my_task_day, parent, false
            ));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntegralMyTaskModel model = list.get(position);
        // Binding branches on the same type field that chose the holder, so the casts below hold
        // as long as a model's type does not change between create and bind.
        if (model.type == IntegralMyTaskModel.TYPE_DAY) {
            DayViewHolder dayHolder = (DayViewHolder) holder;
            dayHolder.b.textTitle.setText(model.daily.getTitle());
            dayHolder.b.textDesc.setText(model.daily.getDesc());
            dayHolder.b.textProgress.setVisibility(View.VISIBLE);
            // Progress reads as done over limit; for example 2 of 5 shows (2/5).
            dayHolder.b.textProgress.setText(String.format("（%s/%s）",
                    model.daily.getNum(), model.daily.getLimitNum()));
            // A task counts as finished once num reaches or passes limitNum. With num 3 and limit
            // 3 the button gets the finished label, background and white text, the "+account"
            // reward text is set and the icon shown. With num 1 and limit 3 it gets the to-do
            // label, empty reward text and a hidden icon.
            dayHolder.b.textBtn.setText(model.daily.getNum() >= model.daily.getLimitNum() ? "已完成" :
                    "做任务");
            dayHolder.b.textBtn.setBackgroundResource(model.daily.getNum() >= model.daily.getLimitNum() ? R.drawable.shape_integral_task_btn_3 :
                    R.drawable.shape_integral_task_btn_1);
            dayHolder.b.textBtn.setTextColor(App.getSafeColor(model.daily.getNum() >= model.daily.getLimitNum() ? R.color.colorWhite :
                    R.color.textIntegral));
            dayHolder.b.textIntegral.setText(model.daily.getNum() >= model.daily.getLimitNum() ?
                    String.format("  +%s", model.daily.getIntegralAccount()) : "");
            dayHolder.b.imgIntegral.setVisibility(model.daily.getNum() >= model.daily.getLimitNum() ?
                    View.VISIBLE : View.GONE);

            dayHolder.b.textBtn.setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The label check repeats the finished test, because the button shows the
                    // to-do text only while num is below limitNum. Of unfinished daily tasks, only
                    // those with the share marker respond, by logging a key click and opening the
                    // share screen.
                    if ("做任务".equals(dayHolder.b.textBtn.getText().toString()) && "share".equals(model.daily.getMarker())) {
                        SensorsUtils.trackKeyClick(activity.getDefaultKeyClick("做任务-每日分享").get());
                        Routerfit.register(RouterApi.class).launchIntegralShareActivity();
                    }
                }
            });
        } else if (model.type == IntegralMyTaskModel.TYPE_NEW) {
            NewViewHolder newHolder = (NewViewHolder) holder;
            newHolder.b.textTitle.setText(model.newbie.getTitle());
            newHolder.b.textDesc.setText(model.newbie.getDesc());
            // Newbie rows show no progress count; their reward text and icon appear only at status
            // 2.
            newHolder.b.textProgress.setVisibility(View.GONE);

            newHolder.b.textIntegral.setText(model.newbie.getStatus() == 2 ? String.format("+%s",
                    model.newbie.getIntegralAccount()) : "");
            newHolder.b.imgIntegral.setVisibility(model.newbie.getStatus() == 2 ?
                    View.VISIBLE : View.GONE);

            // Status 1 shows a claim button, status 2 only restyles the button as finished, and
            // status 0 shows a to-do button routed by marker. Any other status leaves the button's
            // text and style as they were last bound.
            if (model.newbie.getStatus() == 1) {
                newHolder.b.textBtn.setText("领取");
                newHolder.b.textBtn.setBackgroundResource(R.drawable.shape_integral_task_btn_2);
                newHolder.b.textBtn.setTextColor(App.getSafeColor(R.color.colorWhite));

                newHolder.b.textBtn.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The model is read again at click time, so once a claim has moved it to
                        // status 2, further taps send no request.
                        if (model.newbie.getStatus() != 1) {
                            return;
                        }
                        // Shown before the request and dismissed in both onNext and onError, so
                        // either outcome that reaches this observer clears it.
                        activity.showLoading();
                        App.getRetrofit(UserApi.class)
                                .getIntegralDraw(model.newbie.getId())
                                .compose(RxUtils.httpResponseTransformer())
                                .as(RxUtils.autoDisposeConverter(activity))
                                .subscribe(new CommonObserver<IntegralDrawRep>() {
                                    @Override
                                    public void onNext(IntegralDrawRep rep) {
                                        activity.dismissLoading();
                                        // The drawn amount is added to the model's existing
                                        // integralAccount. For example, 10 plus a drawn 5 becomes
                                        // 15, which the status-2 bind then shows as "+15".
                                        model.newbie.setIntegralAccount(model.newbie.getIntegralAccount() + rep.account);
                                        model.newbie.setStatus(2);
                                        // Rebinding the whole list moves this row into the
                                        // status-2 branch. The two posted flags let observers of
                                        // the app view model refresh the user page and integral
                                        // data.
                                        notifyDataSetChanged();
                                        GlobalInit.getAppVM().refreshUserPage.postValue(true);
                                        GlobalInit.getAppVM().refreshIntegral.postValue(true);
                                    }

                                    @Override
                                    protected void onError(ApiException e) {
                                        // The base observer's handling runs first, then the
                                        // loading indicator is cleared; the model stays at status
                                        // 1, so the claim can be tried again.
                                        super.onError(e);
                                        activity.dismissLoading();
                                    }
                                });
                    }
                });

            } else if (model.newbie.getStatus() == 2) {
                newHolder.b.textBtn.setText("已完成");
                newHolder.b.textBtn.setBackgroundResource(R.drawable.shape_integral_task_btn_3);
                newHolder.b.textBtn.setTextColor(App.getSafeColor(R.color.colorWhite));
            } else if (model.newbie.getStatus() == 0) {
                newHolder.b.textBtn.setText("做任务");
                newHolder.b.textBtn.setBackgroundResource(R.drawable.shape_integral_task_btn_1);
                newHolder.b.textBtn.setTextColor(App.getSafeColor(R.color.textIntegral));

                newHolder.b.textBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same click-time recheck as the claim button: if the status has moved off
                        // 0, the click is only logged.
                        if (model.newbie.getStatus() != 0) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // Each known marker sets the activity's isRefresh flag before starting its
                        // flow. An unknown marker does nothing but the click log below.
                        if ("bphone".equals(model.newbie.getMarker())) {
                            activity.isRefresh = true;
                            Routerfit.register(RouterApi.class)
                                    .skipBindPhoneActivity(false);
                        } else if ("bwx".equals(model.newbie.getMarker())) {
                            activity.isRefresh = true;
                            Routerfit.register(RouterApi.class)
                                    .skipBindWeixinActivity(false);
                        } else if ("code".equals(model.newbie.getMarker())) {
                            // Instead of opening a screen, this marker fetches the
                            // course-activation check. An already-active result shows a toast and
                            // an inactive one does nothing in this adapter.
                            activity.isRefresh = true;
                            Routerfit.register(ServiceApi.class)
                                    .getCheckActiveCourseProvider()
                                    .execute(new ICheckActiveCourseProvider.CheckActiveCourseCallback() {
                                        @Override
                                        public void active() {
                                            T.show("您已激活过课程");
                                        }

                                        @Override
                                        public void unActive() {

                                        }
                                    });
                        }
                        // Logged on every path that gets past the status check, including unknown
                        // markers.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Two holder types over one binding class keep the cast in onBindViewHolder tied to the view
     * type.
     */
    class DayViewHolder extends MyViewHolder<ItemIntegralMyTaskDayBinding> {

        public DayViewHolder(ItemIntegralMyTaskDayBinding binding) {
            super(binding);
        }
    }

    class NewViewHolder extends MyViewHolder<ItemIntegralMyTaskDayBinding> {

        public NewViewHolder(ItemIntegralMyTaskDayBinding binding) {
            super(binding);
        }
    }
}
