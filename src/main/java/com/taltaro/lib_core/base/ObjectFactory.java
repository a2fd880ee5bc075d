/*
 * Package-private lazy singleton that builds Gson, OkHttpClient and Retrofit from a GlobalModel.
 * Before each build, it lets the model's optional config hook adjust the builder. Gson and the
 * client are cached after their first build, while Retrofit is built anew on each getRetrofit call
 * from a builder kept across calls. It also plants the Timber tree, sets up the toast helper and
 * makes logging interceptors. clear releases the builders but not the cached objects.
 */
package com.taltaro.lib_core.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltaro.lib_core.BuildConfig;
import com.taltaro.lib_core.base.config.GsonConfig;
import com.taltaro.lib_core.base.config.OkhttpConfig;
import com.taltaro.lib_core.base.config.RetrofitConfig;
import com.taltaro.lib_core.base.config.ToastConfig;
import com.taltaro.lib_core.http.interceptor.Level;
import com.taltaro.lib_core.http.interceptor.LoggingInterceptor;
import com.taltaro.lib_core.log.CrashReportingTree;
import com.taltaro.lib_core.toast.T;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

final class ObjectFactory {

    /**
     * volatile so the double-checked locking in instance() never hands out a partly constructed
     * object to another thread.
     */
    private static volatile ObjectFactory instance;

    private Gson gson;
    private GsonBuilder gsonBuilder;
    private OkHttpClient okHttpClient;
    private Retrofit.Builder retrofitBuilder;
    private OkHttpClient.Builder okhttpBuilder;

    public static ObjectFactory instance() {
        if (instance == null) {
            synchronized (ObjectFactory.class) {
                if (instance == null) {
                    instance = new ObjectFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Once gson exists, the globalModel argument is ignored and the GsonConfig hook is not applied
     * again.
     */
    public Gson getGson(GlobalModel globalModel) {
        if (gson != null) return gson;
        if (gsonBuilder == null) {
            gsonBuilder = new GsonBuilder();
        }
        GsonConfig gsonConfig = globalModel.getGsonConfig();
        if (null != gsonConfig) {
            gsonConfig.gson(App.getApp(), gsonBuilder);
        }

        gson = gsonBuilder.create();

        return gson;
    }

    public OkHttpClient getOkHttpClient(GlobalModel globalModel) {
        if (okHttpClient != null) return okHttpClient;
        if (okhttpBuilder == null) {
            okhttpBuilder = new OkHttpClient.Builder();
        }

        // The 30-second defaults are set before the OkhttpConfig hook runs, so the hook can
        // override any of them.
        okhttpBuilder
                .connectTimeout(30L, TimeUnit.SECONDS)//设置连接超时
                .writeTimeout(30L, TimeUnit.SECONDS)//设置写入超时
                .readTimeout(30L, TimeUnit.SECONDS)//设置读取超时
                .retryOnConnectionFailure(true);//设置请求重试
        OkhttpConfig okhttpConfig = globalModel.getOkhttpConfig();
        if (okhttpConfig != null) {
            //初始化自定义配置
            okhttpConfig.okhttp(App.getApp(), okhttpBuilder);
        }

        //动态监听 配置 Hosts与BaseUrl
        RetrofitUrlManager retrofitUrlManager = RetrofitUrlManager.getInstance();
        // The client is built from the builder after RetrofitUrlManager has been attached, then
        // cached for every later call.
        okHttpClient = retrofitUrlManager.with(okhttpBuilder).build();


        return okHttpClient;
    }

    public Retrofit getRetrofit(GlobalModel globalModel) {
        String baseUrl = globalModel.getBaseUrl();
        // A null or empty base URL fails here before any builder is created or changed.
        if (TextUtils.isEmpty(baseUrl)) {
            throw new NullPointerException("baseUrl is null");
        }
        if (retrofitBuilder == null) {
            retrofitBuilder = new Retrofit.Builder();
        }

        retrofitBuilder.baseUrl(baseUrl);
        // Ensures Retrofit uses the cached client, building it from the same model if this is the
        // first request for it.
        if (okHttpClient == null) okHttpClient = getOkHttpClient(globalModel);
        retrofitBuilder.client(okHttpClient);
        RetrofitConfig retrofitConfig = globalModel.getRetrofitConfig();
        // The hook runs before the RxJava2 and Gson factories are added, so factories it adds come
        // earlier in Retrofit's lookup order.
        if (retrofitConfig != null) {
            retrofitConfig.retrofit(App.getApp(), retrofitBuilder);
        }

        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // getGson returns the cached instance, so responses are parsed with the same Gson the app
        // exposes.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(getGson(globalModel)));
        return retrofitBuilder.build();
    }

    public LoggingInterceptor getLoggingInterceptor(){
       // Each call returns a new interceptor, and it logs only when BuildConfig.DEBUG is true.
       return  new LoggingInterceptor
                .Builder()
                .loggable(BuildConfig.DEBUG)
                .setLevel(Level.BASIC)
                .log(5)
                .request("Request")
                .response("Response")
                .enableAndroidStudio_v3_LogsHack(true)
                .build();
    }

    public void initTimber() {
        // Each call plants one more tree. App calls it once, from attachBaseContext.
        Timber.plant(new CrashReportingTree());
    }

    public void initToast(GlobalModel globalModel) {
        // T is initialized with the application before the ToastConfig hook runs, so the hook
        // receives a ready instance.
        T.instance().init(App.getApp());
        ToastConfig toastConfig = globalModel.getToastConfig();
        if (toastConfig != null) {
            toastConfig.toast(App.getApp(), T.instance());
        }
    }

    public void clear() {
        // After this, a later getRetrofit starts from a fresh Retrofit.Builder, while gson and
        // okHttpClient stay cached.
        gsonBuilder = null;
        okhttpBuilder = null;
        retrofitBuilder = null;
    }

}
