/*
 * Sets up Umeng analytics and push when the app starts, using the asynchronous path of the
 * SimpleAppInit framework. asyncOnCreate first initializes UMConfigure with the app key, channel
 * and message secret. It then sets the analytics switches, configures and registers the push
 * agent, and registers the phone-vendor push channels. The agent and its tag manager are kept in
 * static fields that other code reads through static getters. When those fields are still null,
 * the getters fall back to the SDK's own agent. Each vendor registration sits in its own try
 * block, so a vendor that throws is logged and the vendors after it still register.
 */
package com.taltaro.module_push;

import android.app.Application;

import com.sankuai.erp.component.appinit.api.SimpleAppInit;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_core.base.App;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import timber.log.Timber;

/**
 * needAsyncInit returns true, so all setup is placed in asyncOnCreate rather than a synchronous
 * hook.
 */
public class PushApp extends SimpleAppInit {

    /**
     * These fields are static so that code holding no PushApp instance can reach the agent through
     * getPushAgent and getTagManager; only initPushCore assigns them.
     */
    private static PushAgent mPushAgent;
    private static TagManager tagManager;

    @Override
    public boolean needAsyncInit() {
        return true;
    }

    @Override
    public void asyncOnCreate() {
        //初始化友盟推送
        UMConfigure.init(mApplication, CommonConstant.PushAccount.UMENG_PUSH_APP_KEY, CommonConstant.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, CommonConstant.PushAccount.UMENG_PUSH_MESSAGE_SECRET);
        // Order matters: UMConfigure.init has to run before any other SDK call. Because this
        // method runs async, mPushAgent and tagManager stay null until initPushCore has run
        // (the getters then hand out the SDK's agent).
        initStatics(mApplication);
        initPushCore(mApplication);
        initOtherPush(mApplication);
    }

    /**
     * Both calls are global analytics settings made after UMConfigure.init: uncaught exceptions
     * are reported, and page tracking is left to manual calls instead of automatic session
     * collection; the application argument is not read here.
     */
    private void initStatics(Application application) {
        MobclickAgent.setCatchUncaughtExceptions(true); // 自定义统计异常开关
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL); // 关闭Session（_START/_END）自动统计功能
    }

    /**
     * Builds the shared agent: every notification option is set on the singleton agent before
     * register starts device registration, and the tag manager is captured at the end, so
     * getTagManager's fallback applies only before this method finishes.
     */
    private void initPushCore(Application application) {
        // SDK logging is switched on regardless of build type.
        UMConfigure.setLogEnabled(true);
        mPushAgent = PushAgent.getInstance(application);
        //应用在前台时也显示通知
        mPushAgent.setNotificaitonOnForeground(true);
        //设置通知点击处理类
        mPushAgent.setNotificationClickHandler(new CustomNotificationClickHandler());
        mPushAgent.setDisplayNotificationNumber(0);
        //设置通知声音
        mPushAgent.setNotificationPlaySound(1);
        //设置通知指示灯
        mPushAgent.setNotificationPlayLights(1);
        //设置通知震动
        mPushAgent.setNotificationPlayVibrate(1);
        mPushAgent.setPushCheck(true);
        //通知样式自定义
        mPushAgent.setMessageHandler(new CustomNotificationStyle());
        //通知静默时间设置
        mPushAgent.setNoDisturbMode(23, 0, 7, 0);
        //设置MuteDurationSeconds,upush控制声音振动的震动间隔。
        mPushAgent.setMuteDurationSeconds(60);

        // The registration result goes to UMengRegisterCallBackImp, which only logs the device
        // token; nothing here stores it.
        mPushAgent.register(new UMengRegisterCallBackImp());
        //使用应用内消息功能，在Application的onCreate，以及应用内其他进程中调用：
        mPushAgent.setEnableForground(application, true);
        // 自定义通知渠道名称
        mPushAgent.setNotificationChannelName(CommonConstant.CHANNEL);
        // Last step of core setup.
        tagManager = mPushAgent.getTagManager();
    }

    /**
     * The vendors register in a fixed order: Huawei, Xiaomi, Meizu, OPPO, vivo. Each catch handles
     * Exception only, so an Error from a vendor SDK still propagates and ends the remaining
     * registrations.
     */
    private void initOtherPush(Application application) {
        try {
            HuaWeiRegister.register(application);
        } catch (Exception e) {
            Timber.e(e,"华为推送渠道注册失败 %s", e.getMessage());
        }
        try {
            MiPushRegistar.register(application, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        } catch (Exception e) {
            Timber.e(e,"小米推送渠道注册失败 %s", e.getMessage());
        }
        try {
            MeizuRegister.register(application, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        } catch (Exception e) {
            Timber.e(e,"魅族推送渠道注册失败 %s", e.getMessage());
        }
        try {
            OppoRegister.register(application, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        } catch (Exception e) {
            Timber.e(e,"oppo推送渠道注册失败 %s", e.getMessage());
        }
        try {
            VivoRegister.register(application);
        } catch (Exception e) {
            Timber.e(e,"vivo推送渠道注册失败 %s", e.getMessage());
        }
    }

    /**
     * Before asyncOnCreate has reached the tag manager assignment, the agent's own tag manager.
     */
    public static TagManager getTagManager() {
        // With tagManager unset, the fallback goes through getPushAgent, so it resolves the agent
        // via App.getApp() as well.
        return tagManager != null ? tagManager : getPushAgent().getTagManager();
    }

    /**
     * Before initPushCore has run, the SDK's agent for the application (the same instance).
     */
    public static PushAgent getPushAgent() {
        // A static method has no mApplication, so the fallback asks for the agent with
        // App.getApp() instead.
        return mPushAgent != null ? mPushAgent : PushAgent.getInstance(App.getApp());
    }
}
