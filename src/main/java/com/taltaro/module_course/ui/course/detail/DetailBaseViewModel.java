/*
 * Holds the course-detail screen's shared state as LiveData: the selected fragment type, the
 * course detail and the first comment page. queryDetail fetches the detail, writes it to the disk
 * cache under "courseDetail" plus the course id, and then posts it. queryComment fetches comment
 * page 1 and posts it. Both requests are tied to the given activity's lifecycle through the
 * autodispose converter, and both publish with postValue, so observers get the results on the main
 * thread.
 */
package com.taltaro.module_course.ui.course.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.course.CourseComment;
import com.taltaro.module_course.http.course.CourseDetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class DetailBaseViewModel extends ViewModel {
    private MutableLiveData<DetailBaseActivity.FragmentType> fragment = new MutableLiveData<>();
    private MutableLiveData<CourseDetail> courseDetail = new MutableLiveData<>();
    private MutableLiveData<CourseComment> courseComment = new MutableLiveData<>();

    private boolean isQueryCommenting = false;

    /**
     * Exposed read-only; selectFragment is its only writer.
     */
    public LiveData<DetailBaseActivity.FragmentType> getFragment() {
        return fragment;
    }

    /**
     * Returned as mutable, so callers can post values as well as observe them.
     */
    public MutableLiveData<CourseDetail> getCourseDetail() {
        return courseDetail;
    }

    public MutableLiveData<CourseComment> getCourseComment() {
        return courseComment;
    }

    public void selectFragment(DetailBaseActivity.FragmentType type) {
        fragment.postValue(type);
    }

    /**
     * A null source is sent as an empty string.
     */
    void queryDetail(BaseActivity activity, int courseId, String source) {
        App.getRetrofit(ApiInterface.class)
                .getCourseVideoDetail(courseId, "3", "appv2", source == null ? "" : source)
                .compose(RxUtils.httpResponseTransformer(false))
                .doOnNext(new Consumer<CourseDetail>() {
                    @Override
                    public void accept(CourseDetail courseDetail) throws Exception {
                        // 数据缓存
                        CacheDiskUtils.getInstance().put(String.format("courseDetail%s", courseDetail.getId()), courseDetail);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<CourseDetail>() {
                    @Override
                    public void onNext(CourseDetail data) {
                        // postValue keeps only the latest value if several arrive before the main
                        // thread runs them.
                        courseDetail.postValue(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Code 1110 replaces the default handling with a dialog whose only button
                        // closes the activity. Every other code goes to CommonObserver's handling.
                        if (e.code == 1110) {
                            new MyAlertDialog(activity)
                                    .setTitle("温馨提示")
                                    .setMessage("亲，由于课程安排调整，该课程已经下线，给您带来不便表示歉意！如有疑问，请联系客服。")
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        activity.finish();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    })
                                    .show();
                        } else {
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    void queryComment(BaseActivity activity, int courseId) {
        // Set for the length of the request and cleared in both onError and onComplete.
        isQueryCommenting = true;
        App.getRetrofit(ApiInterface.class)
                .getCourseVideoComment(courseId, 1)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<CourseComment>() {
                    @Override
                    public void onNext(CourseComment data) {
                        courseComment.postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isQueryCommenting = false;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isQueryCommenting = false;
                    }
                });
    }
}
