/*
 * Gathers app-wide observable state in one AndroidViewModel; BaseActivity reaches it through
 * GlobalInit.getAppVM(), so screens can share values without holding references to each other. One
 * side sets a value and observers elsewhere react: the UnPeekLiveData fields carry push payloads,
 * photo results, WeChat login results, push alias and tag requests, login changes and refresh
 * requests for the pay, home, user, points and floating-window pages. The ObservableField fields
 * hold current flags and the Retrofit base URL, which code reads directly with get().
 */
package com.taltaro.lib_common.livedata;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.taltaro.lib_common.entity.PushCourseEntity;
import com.taltaro.lib_common.entity.PushLiveEntity;
import com.taltaro.lib_common.entity.PushRxBusEntity;
import com.taltaro.lib_common.entity.PushTextEntity;
import com.taltaro.lib_common.entity.PushUrlEntity;
import com.taltaro.lib_common.entity.WXRxBusEntity;
import com.taltaro.lib_common.entity.update.CheckAppVersionEntity;

import org.devio.takephoto.model.TResult;

public class AppViewModel extends AndroidViewModel {

    /**
     * The only channel that is a plain MutableLiveData rather than an UnPeekLiveData.
     */
    public MutableLiveData<CheckAppVersionEntity.Celebration> celebration = new MutableLiveData<>();
    //照片 用于回显
    public UnPeekLiveData<TResult> takePhotoResult = new UnPeekLiveData<>();
    //推送数据
    public UnPeekLiveData<PushUrlEntity> pushUrl = new UnPeekLiveData<>();
    /**
     * Each push payload type has its own channel, so an observer subscribes only to the kind it
     * handles.
     */
    public UnPeekLiveData<PushTextEntity> pushText = new UnPeekLiveData<>();
    public UnPeekLiveData<PushLiveEntity> pushLive = new UnPeekLiveData<>();
    public UnPeekLiveData<PushCourseEntity> pushCourse = new UnPeekLiveData<>();
    //刷新支付界面
    public UnPeekLiveData<Boolean> refreshPayPage = new UnPeekLiveData<>();
    //刷新首页列表数据
    public UnPeekLiveData<Boolean> refreshHomePage = new UnPeekLiveData<>();
    //刷新用户页面数据
    public UnPeekLiveData<Boolean> refreshUserPage = new UnPeekLiveData<>();
    //刷游戏化积分数据数据
    public UnPeekLiveData<Boolean> refreshIntegral = new UnPeekLiveData<>();
    //发起retrofit请求时的BaseUrl
    public ObservableField<String> retrofitBaseUrl = new ObservableField<>();
    //友盟绑定别名
    public UnPeekLiveData<PushRxBusEntity> bindPushAlias = new UnPeekLiveData<>();
    //友盟绑定标签
    public UnPeekLiveData<PushRxBusEntity> bindPushTags = new UnPeekLiveData<>();
    //微信登陆
    public UnPeekLiveData<WXRxBusEntity> weixinAuthResult = new UnPeekLiveData<>();
    //刷新登陆状态
    public UnPeekLiveData<Boolean> loginState = new UnPeekLiveData<>();
    //未登陆弹出登陆框
    public ObservableField<Boolean> isLoginForResult = new ObservableField<>(false);
    //判断手机是不是底部多屏
    public ObservableField<Boolean> isBottomSplitScreen = new ObservableField<>(false);
    //刷新/更新悬浮窗未解决问题
    public UnPeekLiveData<Boolean> refreshUnSolutionPage = new UnPeekLiveData<>();
    //刷新/更新悬浮窗已解决问题
    public UnPeekLiveData<Boolean> refreshSolutionPage = new UnPeekLiveData<>();

    /**
     * Passes the Application up to AndroidViewModel. Every field starts empty except the two
     * Boolean flags, which start false, so reading them with get() never unboxes null unless null
     * is set later.
     */
    public AppViewModel(Application application) {
        super(application);
    }
}
