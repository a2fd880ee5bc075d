package com.taltaro.module_mine.ui.main;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.UserConfigRep;
import com.taltaro.lib_common.entity.UserInfoEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.IQrCodeAuthProvider;
import com.taltaro.lib_common.service.ISolutionServiceProvider;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.MapBuilder;
import com.taltaro.lib_common.utils.OkGoCallback;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.entity.CheckCourseUpdateEntity;
import com.taltaro.module_mine.entity.UnreadMsgEntity;
import com.taltaro.module_mine.entity.UserMainMenuEntity;

import java.util.ArrayList;
import java.util.List;

import me.devilsen.czxing.Scanner;
import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.view.ScanActivityDelegate;

import timber.log.Timber;

/**
 * View model for the "我的" page: three menu lists, user info, unread message and course update
 * spots, and their click commands.
 */
public class UserMainVM extends BaseViewModel<UserMainFragment> {
    private static final String ITEM_NAME_INTEGRAL_TASK = "我的任务";
    private static final String ITEM_NAME_GENERALIZE = "推广有赏";
    private static final String ITEM_NAME_INTEGRAL_SHOP = "积分商城";
    private BaseQuickAdapter<UserMainMenuEntity, BaseViewHolder> adapterTop1;
    private BaseQuickAdapter<UserMainMenuEntity, BaseViewHolder> adapterTop;
    private BaseQuickAdapter<UserMainMenuEntity, BaseViewHolder> adapterBottom;

    /*第一组菜单*/
    ObservableArrayList<UserMainMenuEntity> items1 = new ObservableArrayList<>();
    /*第二组菜单*/
    ObservableArrayList<UserMainMenuEntity> items2 = new ObservableArrayList<>();
    /*第三组菜单*/
    ObservableArrayList<UserMainMenuEntity> items3 = new ObservableArrayList<>();

    public ObservableField<UserInfoEntity> userInfo = new ObservableField<>();


    /**
     * 积分商城 & 我的任务 & 推广有赏
     */
    public BindingCommand<RecyclerView> bindTop1Adapter;

    /**
     * 第一组菜单
     */
    public BindingCommand<RecyclerView> bindTopAdapter;
    /**
     * 第二组菜单
     */
    public BindingCommand<RecyclerView> bindBottomAdapter;
    /**
     * 我的消息
     */
    public BindingCommand<View> myMessage;
    /**
     * 我的答疑
     */
    public BindingCommand<View> myQuestion;

    public BindingCommand<View> bindPhone;
    /**
     * 我的订单
     */
    public BindingCommand<View> myOrder;
    /**
     * 离线观看的视频
     */
    public BindingCommand<View> myVideoOffline;
    /**
     * 登录
     */
    public BindingCommand<View> goLogin;
    /**
     * 复制ID
     */
    public BindingCommand<View> copy;

    public BindingCommand<View> layoutScore;
    public BindingCommand<View> layoutShop;


    public UserMainVM() {
        items1.add(new UserMainMenuEntity(R.mipmap.user_icon_activate_course, "激活课程"));
        items1.add(new UserMainMenuEntity(R.mipmap.user_icon_update_course, "课程更新"));
        items1.add(new UserMainMenuEntity(R.mipmap.user_icon_coupon, "优惠券"));
        items1.add(new UserMainMenuEntity(R.mipmap.user_icon_my_address, "我的地址"));
        items2.add(new UserMainMenuEntity(R.mipmap.user_icon_my_service, "我的客服"));
        items2.add(new UserMainMenuEntity(R.mipmap.user_icon_scan, "扫一扫"));
        items2.add(new UserMainMenuEntity(R.mipmap.user_icon_account_security, "账户安全"));
        items2.add(new UserMainMenuEntity(R.mipmap.user_icon_setup, "设置"));
        //意见反馈
        items2.add(new UserMainMenuEntity(R.mipmap.ic_user_callback, "意见反馈"));

        /*积分商城*/
        items3.add(new UserMainMenuEntity(R.mipmap.ic_integral, ITEM_NAME_INTEGRAL_SHOP));
        /*我的任务*/
        items3.add(new UserMainMenuEntity(R.mipmap.ic_my_task, ITEM_NAME_INTEGRAL_TASK));


        bindTop1Adapter = new BindingCommand<>(recyclerView -> {
            adapterTop1 = new BaseQuickAdapter<UserMainMenuEntity, BaseViewHolder>(R.layout.user_item_main_menu, items3) {
                @Override
                protected void convert(BaseViewHolder helper, UserMainMenuEntity entity) {
                    helper.setText(R.id.title, entity.getName());
                    helper.setImageResource(R.id.icon, entity.getIcon());
                    if (ITEM_NAME_INTEGRAL_TASK.equals(entity.getName())) {
                        //我的任务
                        helper.setText(R.id.text_tip, "做任务，赚积分");
                        // setGone(id, true) makes the view visible; the tip is always shown for
                        // this entry.
                        helper.setGone(R.id.text_tip, true);
                        // The spot defaults to shown until the entry is tapped once, which stores
                        // false.
                        boolean spotShow = (boolean) KVUtils.get("key_user_my_task_spot", true);
                        helper.setGone(R.id.view_spot_1, spotShow);
                    } else if (ITEM_NAME_GENERALIZE.equals(entity.getName()) && entity.configRep != null) {
                        //推广有赏
                        helper.setText(R.id.text_tip, CommonUtil.isNotEmptyStr(entity.configRep.getCash_desc()) ? entity.configRep.getCash_desc() : "");
                        helper.setGone(R.id.text_tip, true);
                        //推广有赏 Spot 是否显示
                        boolean spotShow = (boolean) KVUtils.get("key_user_generalize_spot", true);
                        helper.setGone(R.id.view_spot_1, spotShow);
                    } else {
                        helper.setGone(R.id.text_tip, false);
                        helper.setGone(R.id.view_spot_1, false);
                    }
                }
            };
            recyclerView.setAdapter(adapterTop1);
            adapterTop1.setOnItemClickListener((adapter, view, position) -> {
                SensorsDataAPI.sharedInstance().trackViewAppClick(view);
                // Items are looked up by name, not position, because queryConfig may insert the
                // 推广有赏 entry at index 0 and shift every other entry; renaming any ITEM_NAME
                // constant changes both the shown title and this routing.
                String name = items3.get(position).getName();
                switch (name) {
                    case ITEM_NAME_INTEGRAL_SHOP:
                        // The suffix tells this list entry apart from the layoutShop entry
                        // ("1-我的"), e.g. key_name and key_content are both "积分商城2-我的".
                        SensorsUtils.trackKeyClick(getDefaultKeyClick(ITEM_NAME_INTEGRAL_SHOP + "2-我的").get());
                        Routerfit.register(RouterApi.class).launchIntegralShopActivity();
                        break;
                    case ITEM_NAME_INTEGRAL_TASK:
                        //点击后去掉红点
                        SensorsUtils.trackKeyClick(getDefaultKeyClick(ITEM_NAME_INTEGRAL_TASK).get());
                        Routerfit.register(RouterApi.class).launchIntegralMyTaskActivity();
                        // The flag is persisted before the refresh so convert re-reads it and
                        // hides the spot.
                        KVUtils.put("key_user_my_task_spot", false);
                        adapterTop1.notifyDataSetChanged();
                        break;
                    case ITEM_NAME_GENERALIZE:
                        // configRep is never null for this entry, since queryConfig is the only
                        // place that adds it and it assigns configRep right after adding.
                        if (items3.get(position).configRep.getIs_web() == 1) {
                            // fx_url is appended straight to HOST_API, so it has to arrive as a
                            // path on that host.
                            Routerfit.register(RouterApi.class).launchWebView(CommonConstant.HOST_API + items3.get(position).configRep.getFx_url());
                        } else {
                            Routerfit.register(RouterApi.class).launchGeneralizeActivity();
                        }
                        //点击去掉页面的 Spot
                        KVUtils.put("key_user_generalize_spot", false);
                        adapterTop1.notifyDataSetChanged();

                        SensorsUtils.trackKeyClick(getDefaultKeyClick(ITEM_NAME_GENERALIZE).get());
                        break;
                    default:
                        break;
                }
            });
        });
        bindTopAdapter = new BindingCommand<>(recyclerView -> {
            adapterTop = new BaseQuickAdapter<UserMainMenuEntity, BaseViewHolder>(R.layout.user_item_main_menu, items1) {
                @Override
                protected void convert(BaseViewHolder helper, UserMainMenuEntity entity) {
                    helper.setText(R.id.title, entity.getName());
                    helper.setImageResource(R.id.icon, entity.getIcon());
                    if (entity.isShowRedSpot()) {
                        helper.getView(R.id.view_spot).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.view_spot).setVisibility(View.GONE);
                    }
                }
            };
            recyclerView.setAdapter(adapterTop);
            adapterTop.setOnItemClickListener((adapter, view, position) -> {
                // Cases follow the order items1 is filled in the constructor: 0 激活课程, 1 课程更新, 2
                // 优惠券, 3 我的地址. Reordering those adds means updating these cases and the index 1
                // used for the red spot.
                switch (position) {
                    case 0:
                        Routerfit.register(RouterApi.class).skipActiveCourseActivity();
                        break;
                    case 1:
                        //课程更新
                        items1.get(1).setShowRedSpot(false);
                        if (adapterTop != null) {
                            adapterTop.notifyItemChanged(1);
                        }
                        Routerfit.register(RouterApi.class).skipCourseUpdateActivity();
                        break;
                    case 2:
                        //优惠券
                        Routerfit.register(RouterApi.class).skipCouponManagerActivity();
                        break;
                    case 3:
                        //收货地址
                        Routerfit.register(RouterApi.class).skipAddressManagerActivity("UserMainFragment");
                        break;
                    case 4:
                        Routerfit.register(RouterApi.class).launchGeneralizeActivity();
                        break;
                    default:
                        break;
                }
            });
        });
        bindBottomAdapter = new BindingCommand<>(recyclerView -> {
            adapterBottom = new BaseQuickAdapter<UserMainMenuEntity, BaseViewHolder>(R.layout.user_item_main_menu, items2) {
                @Override
                protected void convert(BaseViewHolder helper, UserMainMenuEntity entity) {
                    helper.setText(R.id.title, entity.getName());
                    helper.setImageResource(R.id.icon, entity.getIcon());
                    // The new-version badge only ever shows on the 设置 entry, and only after the
                    // version check flagged it.
                    helper.setGone(R.id.text_version_new, "设置".equals(entity.getName()) && entity.isShowVersionNew());
                }
            };
            recyclerView.setAdapter(adapterBottom);
            adapterBottom.setOnItemClickListener((adapter, view, position) -> {
                // Cases follow the order items2 is filled in the constructor: 0 我的客服, 1 扫一扫, 2
                // 账户安全, 3 设置, 4 意见反馈.
                switch (position) {
                    case 0:
                        Routerfit.register(RouterApi.class).launchKeFuActivity(-1, 1);
                        break;
                    case 1:
                        checkCameraPermission();
                        break;
                    case 2:
                        UserInfoEntity entity = userInfo.get();
                        Routerfit.register(RouterApi.class).skipAccountSecurityActivity(entity);
                        break;
                    case 3:
                        Routerfit.register(RouterApi.class).skipMainSettingActivity();
                        break;
                    case 4:
                        Routerfit.register(RouterApi.class).skipFeedBackActivity();
                        break;
                    default:
                        break;
                }
            });
        });
        myMessage = new BindingCommand<>(view -> {
            bindView.hideMsgSpot();
            SensorsUtils.trackKeyClick(getDefaultKeyClick("我的消息").get());
            //我的消息
            Routerfit.register(RouterApi.class).skipMyMessageActivity();
        });
        myQuestion = new BindingCommand<>(view -> {
            SensorsUtils.trackKeyClick(getDefaultKeyClick("我的答疑").get());
            goMyQuestion();
        });
        bindPhone = new BindingCommand<>(view -> Routerfit.register(RouterApi.class).skipBindPhoneActivity(false));
        myOrder = new BindingCommand<>(view -> {
            SensorsUtils.trackKeyClick(getDefaultKeyClick("我的订单").get());
            Routerfit.register(RouterApi.class).launchMyOrder(0);
        });
        myVideoOffline = new BindingCommand<>(view -> {
            Routerfit.register(RouterApi.class).launchVideoOfflineDownload();
            //离线下载
            SensorsUtils.trackKeyClick(getDefaultKeyClick("离线下载").get());


        });
        goLogin = new BindingCommand<>(view -> {
            if (!SettingUtils.getLoginState()) {
                Routerfit.register(RouterApi.class).skipLoginWithWeiXinActivity();
            } else {
                // When logged in this opens account security with the current user, which may be
                // the empty entity set on logout.
                UserInfoEntity entity = userInfo.get();
                Routerfit.register(RouterApi.class).skipAccountSecurityActivity(entity);
            }
        });
        copy = new BindingCommand<>(view -> {
            // Copies only when logged in and the fragment is attached to an activity; nothing is
            // copied for a null user.
            if (SettingUtils.getLoginState() && bindView.getActivity() != null) {
                UserInfoEntity entity = userInfo.get();
                ClipboardManager clipboard = (ClipboardManager) bindView.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (entity != null && clipboard != null) {
                    ClipData clip = ClipData.newPlainText(null, entity.getUser_num());
                    clipboard.setPrimaryClip(clip);
                    T.show("复制成功");
                }
            }
        });
        layoutScore = new BindingCommand<>(view -> Routerfit.register(RouterApi.class).launchIntegralOverDetailActivity());
        layoutShop = new BindingCommand<>(view -> {
            SensorsUtils.trackKeyClick(getDefaultKeyClick(ITEM_NAME_INTEGRAL_SHOP + "1-我的").get());
            Routerfit.register(RouterApi.class).launchIntegralShopActivity();
        });

    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        Timber.tag("登录成功刷新页面").d("首次--->UserMainFragment");
        fetchUserInfo();
        syncUnreadMsgAndCourse();
        //登录状态改变 订阅
        GlobalInit.getAppVM().loginState.observe(bindView, isLogin -> {
            Timber.tag("登录成功刷新页面").d("loginState==%s--->UserMainFragment", isLogin);
            if (isLogin) {
                fetchUserInfo();
                syncUnreadMsgAndCourse();
            } else {
                // On logout the user is replaced with an empty entity, not null.
                userInfo.set(new UserInfoEntity());
            }
        });
        Routerfit.register(ServiceApi.class).getCheckAppVersionOnlyProvider().check((isFinalVersion, versionInfo) -> {
            if (!isFinalVersion) {
                ListUtil.find(items2, entity -> "设置".equals(entity.getName()), entity -> {
                    entity.setShowVersionNew(true);
                    // The callback must run on a thread with a Looper. The adapter may not exist
                    // yet, so the notify is delayed 500 ms and skipped if it is still null; the
                    // flag stays set and shows once the list is bound.
                    new Handler().postDelayed(() -> {
                        if (adapterBottom != null) {
                            adapterBottom.notifyDataSetChanged();
                        }
                    }, 500);
                });
            }
        });
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // Refreshes user info, unread messages and course updates whenever the page refresh signal
        // fires. The previous resume's observer is dropped first, so one signal refreshes once.
        GlobalInit.getAppVM().refreshUserPage.removeObservers(bindView);
        GlobalInit.getAppVM().refreshUserPage.observe(bindView, o -> {
            fetchUserInfo();
            //更新未读消息和课程更新
            syncUnreadMsgAndCourse();
        });
    }

    public void fetchUserInfo() {
        // Logged out: no user request is made, but the refresh indicator is still stopped and
        // config still loaded.
        if (!SettingUtils.getLoginState()) {
            queryConfig();
            bindView.stopRefresh();
            return;
        }
        String url = CommonConstant.HOST_API + "/wxpub/api/user_info";
        OkGoCallback<UserInfoEntity> callback = new OkGoCallback<UserInfoEntity>(activity)
                .setTypeToken(new TypeToken<HttpResult<UserInfoEntity>>() {
                })
                .setSuccess(entity -> {
                    bindView.stopRefresh();
                    if (entity != null) {
                        // WeChat counts as bound when wx_bind is 1 or user_type is anything but 2.
                        // A null entity clears both bind states.
                        if (entity.getWx_bind() == 1 || entity.getUser_type() != 2) {
                            SettingUtils.setBindWeixinState(true);
                        } else {
                            SettingUtils.setBindWeixinState(false);
                        }
                    } else {
                        SettingUtils.setBindWeixinState(false);
                    }
                    if (entity != null) {
                        // Phone counts as bound when telphone_bind is 1 or user_type is 2.
                        if (entity.getTelphone_bind() == 1 || entity.getUser_type() == 2) {
                            SettingUtils.setBindPhoneState(true);
                        } else {
                            SettingUtils.setBindPhoneState(false);
                        }
                    } else {
                        SettingUtils.setBindPhoneState(false);
                    }
                    userInfo.set(entity);
                    // Config is fetched after both success and failure, and on the logged-out
                    // path, so the top menu updates whatever the user info result.
                    queryConfig();
                })
                .setFail(error -> {
                    bindView.stopRefresh();
                    queryConfig();
                });
        OkGo.<HttpResult<UserInfoEntity>>get(url).execute(callback);
    }

    /**
     * 拉取配置信息
     */
    @SuppressLint("CheckResult")
    private void queryConfig() {
        CommonObserver<UserConfigRep> o = new CommonObserver<UserConfigRep>() {
            @Override
            public void onNext(@NonNull UserConfigRep userConfigRep) {
                // A null config changes nothing, so the top list keeps its earlier visibility.
                if (userConfigRep == null) return;
                CacheDiskUtils.getInstance().put("userConfig", userConfigRep);
                //有数据则显示
                bindView.getTop1RecyclerView().setVisibility(View.VISIBLE);
                // The 推广有赏 entry is only added or removed when items3 already holds entries.
                if (items3.isEmpty()) return;
                int index = ListUtil.findFirstIndex(items3, entity -> ITEM_NAME_GENERALIZE.equals(entity.getName()));
                if (userConfigRep.getCash_status() == 1) {
                    //有推广有赏权限
                    if (index == -1) {
                        // Inserted at the front so it shows first; index is reset to 0 so the
                        // config below is attached to the new entry and not to the entry that was
                        // shifted to index 1.
                        items3.add(0, new UserMainMenuEntity(R.mipmap.ic_tuiguanghongbao, ITEM_NAME_GENERALIZE));
                        index = 0;
                    }
                    // The config is refreshed on every response, so the tip text and the
                    // is_web/fx_url used on click follow the latest server values.
                    items3.get(index).configRep = userConfigRep;
                    // The adapter is read from the RecyclerView because the list may not be bound
                    // yet; with no adapter the list change is applied without a notify and shows
                    // once binding creates the adapter.
                    if (bindView.getTop1RecyclerView().getAdapter() != null) {
                        bindView.getTop1RecyclerView().getAdapter().notifyDataSetChanged();
                    }
                } else {
                    if (index != -1) {
                        items3.remove(index);
                        if (bindView.getTop1RecyclerView().getAdapter() != null) {
                            bindView.getTop1RecyclerView().getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        };
        App.getRetrofit(UserApi.class).userCenterConfig()
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(o);
    }

    /**
     * 同步未读消息和课程更新
     */
    public void syncUnreadMsgAndCourse() {
        if (!SettingUtils.getLoginState()) {
            return;
        }
        App.getRetrofit(UserApi.class).syncUnreadMsg("app", 1)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<UnreadMsgEntity>() {
                    @Override
                    public void onNext(@NonNull UnreadMsgEntity model) {
                        // Any positive count shows the message spot, zero hides it.
                        if (model.getCount() > 0) {
                            //有消息
                            //更新信息状态--有信息
                            bindView.showMsgSpot();
                        } else {
                            //更新信息状态--没有信息
                            bindView.hideMsgSpot();
                        }
                    }

                    // Errors are ignored, so the message spot keeps its previous state.
                    @Override
                    protected void onError(@NonNull ApiException e) {

                    }
                });

        // The stored value must be a Long for this cast. The default 0 means the first call always
        // checks.
        long last = (long) KVUtils.get("key_check_course_update_time", 0L);
        long l = System.currentTimeMillis() - last;
        // 课程更新每天最多检查一次
        if (l > 1000 * 60 * 60 * 24) {
            // The timestamp is written before the request, so a failed or empty check also waits
            // another 24 hours.
            KVUtils.put("key_check_course_update_time", System.currentTimeMillis());
            App.getRetrofit(UserApi.class).syncCourseUpdate()
                    .compose(RxUtils.httpResponseTransformer())
                    .as(RxUtils.autoDisposeConverter(activity))
                    .subscribe(new CommonObserver<CheckCourseUpdateEntity>() {
                        @Override
                        public void onNext(@NonNull CheckCourseUpdateEntity entity) {
                            if (entity != null) {
                                ArrayList<Object> data = entity.getData();
                                if (data != null && data.size() > 0) {
                                    // Any non-empty data list lights the spot on 课程更新 (index 1).
                                    // The flag lives only in items1, so it is not kept across a
                                    // new view model.
                                    items1.get(1).setShowRedSpot(true);
                                    if (adapterTop != null) {
                                        adapterTop.notifyItemChanged(1);
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onError(@NonNull ApiException e) {

                        }
                    });
        }
    }

    private void goMyQuestion() {
        // With access, opens the Q&A page; otherwise opens customer service with the given server
        // id. No subject selected does nothing.
        Routerfit.register(ServiceApi.class).getSolutionServiceProvider().execute(activity, new ISolutionServiceProvider.SolutionCallback() {
            @Override
            public void hasAccess() {
                Routerfit.register(RouterApi.class).skipSolutionActivity("UserMainVM");
            }

            @Override
            public void connectService(int serverId) {
                Routerfit.register(RouterApi.class).launchKeFuActivity(serverId, 1);
            }

            @Override
            public void unSelectSubject() {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void checkCameraPermission() {
        XXPermissions.with(activity)
                .constantRequest()
                .permission(Permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Scanning starts only if every requested permission (here just CAMERA)
                        // was granted.
                        if (all) {
                            qrScan();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // On denial the user is told why and sent to the app's permission
                        // settings.
                        T.show("扫描二维码，需要您同意相机的使用权限");
                        XXPermissions.gotoPermissionSettings(activity);
                    }
                });
    }


    private void qrScan() {
        Scanner.with(activity)
                .setBorderColor(App.getSafeColor(R.color.colorWhite))
                .setCornerColor(App.getSafeColor(R.color.textActiveBlue))
                .setScanMode(1)
                .setTitle("")
                .showAlbum(true)
                .setOnScanResultDelegate(new ScanActivityDelegate.OnScanDelegate() {
                    @Override
                    public void onScanResult(String result, BarcodeFormat format) {
                        // verifyToken and the screens it opens are run on the UI thread.
                        activity.runOnUiThread(() -> verifyToken(result));
                    }
                }).start();

    }

    private void verifyToken(String result) {
        Routerfit.register(ServiceApi.class).getQrCodeAuthProvider()
                .execute(result, "scan", new IQrCodeAuthProvider.QrCodeResult() {
                    @Override
                    public void scanSuccess() {
                        //跳转到确认页面
                        Routerfit.register(RouterApi.class).skipConfirmQrcodeRequestActivity(result);
                    }

                    @Override
                    public void qrcodeExpired() {
                        T.show("二维码非法或者已经过期");
                    }

                    @Override
                    public void authSuccess() {

                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    /**
     * Every event from this page carries subject "我的".
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String key_name, String key_content) {
        return new MapBuilder<String, Object>()
                .put("subject", "我的")
                .put("key_name", key_name)
                .put("key_content", key_content);
    }

    /**
     * key_content is the same as key_name here.
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String key_name) {
        return getDefaultKeyClick(key_name, key_name);
    }
}
