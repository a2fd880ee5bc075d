/*
 * Performs the app's startup initialization. onCreate is empty and needAsyncInit returns true, so
 * all work sits in asyncOnCreate. It initializes the router, builds the shared AppViewModel, then
 * sets up DoraemonKit, refresh layout defaults, CrashReport, SensorsDataAPI and the Lelink service
 * manager, in that order. Two results are kept in static fields for other code: the AppViewModel,
 * read through getAppVM, and lelinkServiceManager. Both stay null until asyncOnCreate has run.
 */
package com.taltaro.lib_common;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkSetting;
import com.sankuai.erp.component.appinit.api.SimpleAppInit;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.selnotro.yifei.route.Routerfit;
import com.tencent.bugly.crashreport.CrashReport;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.livedata.AppViewModel;
import com.taltaro.lib_common.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局应用初始化
 */

public class GlobalInit extends SimpleAppInit {
    /**
     * Created once in asyncOnCreate; null before then.
     */
    private static AppViewModel appViewModel;

    /**
     * Public and mutable; assigned in initLelink, so it is null until asyncOnCreate reaches that
     * step.
     */
    public static ILelinkServiceManager lelinkServiceManager;

    @Override
    public void onCreate() {
    }

    @Override
    public void asyncOnCreate() {
        // 初始化Router
        Routerfit.init(mApplication);

        // The factory is obtained for mApplication, the Application held by SimpleAppInit, so the
        // model is tied to the application rather than to an activity. create builds a new
        // instance, so the model is made only here and cached.
        appViewModel = ViewModelProvider
                .AndroidViewModelFactory
                .getInstance(mApplication)
                .create(AppViewModel.class);

        initDoraemonKit(mApplication);

        initRefreshLayout();

        //Bugly
        initBuggly(mApplication);

        initSensorsDataSDK(mApplication);

        initLelink(mApplication);
    }

    private void initDoraemonKit(Application application) {
        DoraemonKit.install(application);
    }

    private void initBuggly(Application application) {
        CrashReport.setIsDevelopmentDevice(application, false);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        strategy.setAppChannel(CommonConstant.CHANNEL);
        // The version name is read at runtime through AppUtils.
        strategy.setAppVersion(AppUtils.getAppInfo().getVersionName());

        // The third argument false keeps the SDK's debug mode off; channel and version come from
        // the strategy filled above.
        CrashReport.initCrashReport(
                application,
                CommonConstant.BUGGLY_APPID,
                false,
                strategy);
    }

    private void initSensorsDataSDK(Application application) {
        //开启全埋点
        try {
            // The server URL is chosen by package name: SA_SERVER_URL_DEBUG when it equals
            // "com.taltaro.shenji", SA_SERVER_URL_RELEASE otherwise.
            SAConfigOptions saConfigOptions = new SAConfigOptions("com.taltaro.shenji".equals(AppUtils.getAppInfo().getPackageName())
                    ? CommonConstant.SA_SERVER_URL_DEBUG : CommonConstant.SA_SERVER_URL_RELEASE);
            // 自动采集的事件类型（位标志组合）
            saConfigOptions.setAutoTrackEventType(13)
                    .enableLog(false)
                    .enableTrackAppCrash();
            // The SDK is started before the ignore list is built, so if a Class.forName below
            // throws, tracking is already running but no activity is excluded.
            SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);//开启埋点
            //忽略 AutoTrack 的 Activity
            List<Class<?>> list = new ArrayList<>();
            // Each class is loaded by name, so a renamed or removed class throws
            // ClassNotFoundException, and the catch below then skips ignoreAutoTrackActivities for
            // the whole list.
            list.add(Class.forName("com.taltaro.module_question.ui.question.DoQuestionActivity"));
            list.add(Class.forName("com.taltaro.module_course.ui.course.detail.MainDetailActivity"));
            list.add(Class.forName("com.taltaro.module_course.ui.video_offline.VideoOfflineActivity"));
            list.add(Class.forName("com.taltaro.module_course.ui.video_offline.VideoOfflinePlayActivity"));
            list.add(Class.forName("com.taltaro.module_question.ui.question.DoQuestionCatalogActivity"));
            list.add(Class.forName("com.taltaro.module_question.ui.question.StarQuestionActivity"));
            list.add(Class.forName("com.taltaro.module_question.ui.exam_day.ExamDayMainActivity"));
            list.add(Class.forName("com.taltaro.module_question.ui.exam_day.ExamDayDateSelectActivity"));
            list.add(Class.forName("com.taltaro.module_shop.ui.MyOrderActivity"));
            list.add(Class.forName("com.taltaro.shenji.ui.MainActivity"));
            list.add(Class.forName("com.taltaro.lib_common.webview.WebViewActivity"));
            list.add(Class.forName("com.taltaro.module_mine.ui.integral.IntegralMyTaskActivity"));
            list.add(Class.forName("com.taltaro.module_mine.ui.integral.IntegralShopActivity"));
            list.add(Class.forName("com.taltaro.module_mine.ui.integral.IntegralOverDetailActivity"));
            list.add(Class.forName("com.taltaro.module_mine.ui.integral.IntegralShareActivity"));
            list.add(Class.forName("com.taltaro.module_mine.ui.generalize.GeneralizeActivity"));
            list.add(Class.forName("com.taltaro.module_mine.ui.generalize.GeneralizeCashActivity"));
            list.add(Class.forName("com.taltaro.module_mine.ui.generalize.GeneralizeCashRecordActivity"));
            list.add(Class.forName("com.taltaro.module_mine.ui.generalize.GeneralizeRecordActivity"));
            list.add(Class.forName("com.taltaro.module_mine.ui.generalize.GeneralizeShareActivity"));
            list.add(Class.forName("me.devilsen.czxing.ScanActivity"));
            SensorsDataAPI.sharedInstance().ignoreAutoTrackActivities(list);
        } catch (Exception e) {
            // Failures are only printed; startup continues with the remaining steps.
            e.printStackTrace();
        }
    }

    private void initRefreshLayout() {
        //下拉刷新的默认初始化设置
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                layout.setDisableContentWhenLoading(false);//是否在加载的时候禁止操作内容视图
                // Example: a 100 px finger drag moves the header 60 px.
                layout.setDragRate(0.6f);// 下拉高度/手指滑动距离

                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                layout.setEnableFooterFollowWhenNoMoreData(true);//是否在全部加载结束之后Footer跟随内容
            }
        });

        //默认 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setEnableHeaderTranslationContent(false);//是否下拉Header的时候向下平移内容
                // All three scheme colors use the same tabSelect resource, so the spinner stays
                // one color.
                return new MaterialHeader(context).setColorSchemeResources(R.color.tabSelect, R.color.tabSelect, R.color.tabSelect);
            }
        });

        //默认 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Each call builds a new footer, so no two layouts share a footer view.
                return new ClassicsFooter(context);
            }
        });
    }

    private void initLelink(Application application) {
        // The setting is built from the app id and secret constants in CommonConstant, then
        // applied to the manager instance fetched for this application.
        LelinkSetting lelinkSetting = new LelinkSetting.LelinkSettingBuilder(CommonConstant.LELINK_APPID, CommonConstant.LELINK_APPSECRET).build();
        lelinkServiceManager = LelinkServiceManager.getInstance(application);
        lelinkServiceManager.setLelinkSetting(lelinkSetting);
    }

    /**
     * Returns null if called before asyncOnCreate has created the model.
     */
    public static AppViewModel getAppVM() {
        return appViewModel;
    }

    // APP 是否需要异步初始化
    @Override
    public boolean needAsyncInit() {
        return true;
    }
}
