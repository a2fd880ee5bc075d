/*
 * Application subclass that sets up logging and key-value storage when its base context is
 * attached. On create it loads a GlobalConfig through ServiceLoader to fill a GlobalModel builder,
 * configures OkGo, then starts AppInitManager. Static accessors lazily build and cache one Gson,
 * OkHttpClient and Retrofit through ObjectFactory from the GlobalModel, which is built from that
 * builder on first use. These accessors therefore depend on initGlobalConfig having run.
 * newOkhttpClient swaps in a new client and carries it into OkGo and any existing Retrofit. The
 * other lifecycle callbacks forward to AppInitManager.
 */
package com.taltaro.lib_core.base;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.sankuai.erp.component.appinit.api.AppInitApiUtils;
import com.sankuai.erp.component.appinit.api.AppInitManager;
import com.sankuai.erp.component.appinit.api.SimpleAppInitCallback;
import com.sankuai.erp.component.appinit.common.AppInitItem;
import com.sankuai.erp.component.appinit.common.ChildInitTable;
import com.taltaro.lib_core.BuildConfig;
import com.taltaro.lib_core.base.config.GlobalConfig;
import com.taltaro.lib_core.utils.KVUtils;

import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import timber.log.Timber;

public final class App extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getApp and the resource helpers below return null or fail if called
     * earlier.
     */
    private static App application;
    private static OkHttpClient okHttpClient;
    private static Gson gson;
    private static Retrofit retrofit;
    private static GlobalModel globalModel;//全局default配置
    private static GlobalModel.Builder globalModelBuilder;//全局配置
    private static ServiceLoader<GlobalConfig> globalServiceLoader;//全局SPI配置扫描


    /**
     * attachBaseContext runs before onCreate, so the Timber tree and KVUtils are ready before the
     * global config and OkGo setup log or store anything.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 初始化日志
        ObjectFactory.instance().initTimber();

        KVUtils.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // Must precede initOkgo, because initOkgo calls getOkHttpClient, which builds the
        // GlobalModel from globalModelBuilder; that builder is null until this call.
        initGlobalConfig();//全局配置
        initOkgo();
        appinit();
    }

    private void appinit() {
        // Toast setup is tied to the main-thread start of initialization, and on finish the init
        // order and timings are logged under a single tag.
        AppInitManager.get().init(this, new SimpleAppInitCallback(){
        @Override
        public void onInitStart(boolean isMainThread, String processName) {
            if (isMainThread) {
                ObjectFactory.instance().initToast(getGlobalModel());
            }
        }

        @Override
        public Map<String, String> getCoordinateAheadOfMap() {
            return super.getCoordinateAheadOfMap();
        }

        @Override
        public void onInitFinished(boolean mainThreadErr, String msg, List<ChildInitTable> childInitTables, List<AppInitItem> appInitItems) {
            String initOrder = AppInitApiUtils.getInitOrderAndTimeLog(childInitTables, appInitItems);
            Timber.tag("初始化").d(initOrder);
        }

        @Override
        public boolean isDebug() {
            return BuildConfig.DEBUG;
        }
    });
    }

    /**
     * Static so newOkhttpClient can run it again with a replaced client. The cache time is in
     * milliseconds: 3600 * 24 * 1000 = 86,400,000, one day. Failed requests are retried up to 3
     * times.
     */
    private static void initOkgo() {
        OkGo.getInstance().init(application)                           //必须调用初始化
                .setOkHttpClient(getOkHttpClient())               //建议设置OkHttpClient，不设置将使用默认的
                .setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)    //全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheTime(3600 * 24 * 1000)    //全局统一缓存时间，默认永不过期，可以不传
                .setRetryCount(3);

    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        // clear only drops the factory's builders. The Gson, client and Retrofit cached in this
        // class are kept.
        ObjectFactory.instance().clear();
        AppInitManager.get().onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppInitManager.get().onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AppInitManager.get().onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppInitManager.get().onTrimMemory(level);
    }

    private void initGlobalConfig() {
        // Only the first provider found is used, and any others are ignored. With no provider,
        // startup stops with a NullPointerException.
        globalServiceLoader = ServiceLoader.load(GlobalConfig.class);
        if (globalServiceLoader.iterator().hasNext()) {
            GlobalConfig globalConfig = globalServiceLoader.iterator().next();
            globalModelBuilder = GlobalModel.builder();
            globalConfig.applyOptions(this, globalModelBuilder);
        } else {
            throw new NullPointerException("Must implements GlobalConfig at least one and use AutoService");
        }
    }

    /**
     * Built once from globalModelBuilder and then reused, so changes made to the builder after the
     * first call are not seen.
     */
    private static GlobalModel getGlobalModel() {
        if (globalModel == null) {
            globalModel = globalModelBuilder.build();
        }
        return globalModel;
    }

    public static App getApp() {
        return application;
    }


    public static Gson getGson() {
        // The first call fixes the instance. ObjectFactory caches its own Gson as well, so this is
        // the same object the Retrofit converter uses.
        if (gson == null) gson = ObjectFactory.instance().getGson(getGlobalModel());
        return gson;
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = ObjectFactory.instance().getOkHttpClient(getGlobalModel());
        }
        return okHttpClient;
    }

    /** 新建OKHttpClient **/
    public static void newOkhttpClient(OkHttpClient.Builder builder) {
        // A null builder is ignored and the current client stays in place.
        if (builder == null) {
            return;
        }

        //okhttpBuilder 改变了，重新覆盖一遍
        okHttpClient = builder.build();
        // OkGo keeps the client it was given, so it is initialized again to pick up the new one.
        initOkgo();

        //Retrofit 也要更新
        if (retrofit != null) {
            // Only an existing Retrofit is rebuilt. If none exists yet, obtainRetrofit will later
            // use this client, since okHttpClient is now non-null.
            retrofit = retrofit.newBuilder()
                    .client(okHttpClient)
                    .build();
        }
    }


    public static <T> T getRetrofit(final Class<T> service) {
        // Ensures retrofit is built before create is called on it.
        obtainRetrofit();
        return retrofit.create(service);
    }

    public static Retrofit obtainRetrofit() {
        // The Retrofit from ObjectFactory is rebuilt with this class's client, so a client set
        // earlier through newOkhttpClient is the one used.
        if (retrofit == null) retrofit = ObjectFactory.instance().getRetrofit(getGlobalModel()).newBuilder().client(getOkHttpClient()).build();
        return retrofit;
    }

    //-------------------------------------------------------------------------------------
    public static String getSafeString(@StringRes int res) {
        return getApp().getResources().getString(res);
    }

    /**
     * Uses String.format rules. For example, a resource "%d items" with args 3 yields "3 items".
     */
    public static String getSafeString(@StringRes int res, Object... args) {
        String string = getSafeString(res);
        return String.format(string, args);
    }

    public static int getSafeColor(@ColorRes int res) {
        return ContextCompat.getColor(getApp(), res);
    }

    public static Drawable getSafeDrawable(@DrawableRes int res) {
        return ContextCompat.getDrawable(getApp(), res);
    }

}
