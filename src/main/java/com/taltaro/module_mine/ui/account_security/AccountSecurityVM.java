/*
 * Builds the account screen's data and behavior for AccountSecurityActivity. The constructor turns
 * the passed UserInfoEntity into two observable row lists, and two BindingCommands attach those
 * lists to RecyclerViews with click handling. A null user yields placeholder rows whose clicks do
 * nothing. Clicks open other screens, start a square-cropped avatar capture through the activity's
 * photo helper, or open a hidden info popup. updateUserPhotoOrNick sends a combined profile
 * request and patches the same row objects on success, and the logout flow confirms, calls the
 * server, wipes local stores and finishes the activity.
 */
package com.taltaro.module_mine.ui.account_security;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.entity.UserInfoEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.ClearCacheUtils;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_common.view.ChooseImagePoupWindow;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.lib_core.utils.SPUtil;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.entity.MenuItemArrowRightEntity;
import com.taltaro.module_mine.entity.UserInfoReq;

import java.io.File;
import java.util.List;

import org.devio.takephoto.model.CropOptions;

import timber.log.Timber;

/**
 * 用户信息
 */
public class AccountSecurityVM extends BaseViewModel<AccountSecurityActivity> {
    /**
     * Rows for the lower action list; the click handler reads them by adapter position and picks
     * the action by title, so titles here must match the cases in bindAdapter.
     */
    ObservableArrayList<MenuItemArrowRightEntity> items = new ObservableArrayList<>();
    /**
     * Profile rows: type 1 is the avatar row, whose title slot holds the image path, and type 2
     * rows are text rows; updateUserPhotoOrNick finds rows by these types and titles, not by
     * position.
     */
    ObservableArrayList<UserInfoAdapterEntity> userInfoItems = new ObservableArrayList<>();
    /**
     * Null when logged out; each click handler checks this first and returns without acting.
     */
    private final UserInfoEntity userInfo;
    /**
     * Assigned only when userInfoAdapter is bound, so it is null before that;
     * updateUserPhotoOrNick checks for null, while the nickname callback can only run after
     * binding.
     */
    private UserInfoAdapter userAdapter;

    /**
     * Registers layouts for item types 1 and 2, and convert fills each row by the same type value.
     */
    public class UserInfoAdapter extends BaseMultiItemQuickAdapter<UserInfoAdapterEntity, BaseViewHolder> {

        public UserInfoAdapter(List<UserInfoAdapterEntity> data) {
            super(data);
            addItemType(1, R.layout.user_item_head);
            addItemType(2, R.layout.user_item_menu);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserInfoAdapterEntity item) {
            switch (item.getItemType()) {
                case 1: //头像
                    // The avatar row's title is passed through getImageUrl to form the load path,
                    // with the default avatar as placeholder while loading.
                    Glide.with(App.getApp())
                            .load(CommonUtil.getImageUrl(item.getTitle()))
                            .apply(new RequestOptions().placeholder(R.drawable.user_img_default_avatar))
                            .into((ImageView) helper.getView(R.id.civ_head));
                    break;
                case 2: //菜单项
                    helper.setText(R.id.tv_title, item.getTitle());
                    helper.setText(R.id.tv_content, item.getContent());
                    // The second argument decides visibility: true shows the arrow, false removes
                    // it from the layout.
                    helper.setGone(R.id.iv_arrow_right, item.isRightArrow());
                    break;
            }
        }
    }

    /**
     * Rows are built once here, so later changes to userInfo only appear where rows are patched,
     * as the nickname callback and updateUserPhotoOrNick do.
     */
    public AccountSecurityVM(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        initData();
    }

    /**
     * 生成列表界面
     */
    private void initData() {
        // Logged-out list has no avatar row and no arrows in the lower list, only placeholder
        // text.
        if (userInfo == null) {
            //未登录
            userInfoItems.add(new UserInfoAdapterEntity(2, "昵称", "未登录", true));
            userInfoItems.add(new UserInfoAdapterEntity(2, "注册方式", "未登录", false));
            userInfoItems.add(new UserInfoAdapterEntity(2, "注册时间", "未登录", false));

            items.add(new MenuItemArrowRightEntity("设置密码", "未登录", false));
            items.add(new MenuItemArrowRightEntity("绑定手机", "未登录", false));
            items.add(new MenuItemArrowRightEntity("绑定微信", "未登录", false));
        } else {

            // Added first, so in the logged-in list the avatar row is at position 0.
            userInfoItems.add(new UserInfoAdapterEntity(1, userInfo.getHeadimgurl(), "", false));

            String name = "";
            // Maps the registration code to a label; a code not listed leaves name empty, so the
            // 注册方式 row shows blank and neither binding row below is added.
            switch (userInfo.getUser_type()) {
                case 3:
                    name = "微信授权";
                    break;
                case 1:
                    name = "微信公众号注册";
                    break;
                case 2:
                    name = "手机号注册";
                    break;
                case 4:
                    name = "苹果手机游客";
                    break;
                case 5:
                    name = "小程序";
                    break;
            }
            userInfoItems.add(new UserInfoAdapterEntity(2, "昵称", userInfo.getNickname(), true));
            userInfoItems.add(new UserInfoAdapterEntity(2, "注册方式", name, false));
            userInfoItems.add(new UserInfoAdapterEntity(2, "注册时间", userInfo.getCreate_time(), false));

            // Password row is added only for user type 2.
            if (this.userInfo.getUser_type() == 2) {
                items.add(new MenuItemArrowRightEntity("设置密码", "", true));
            }

            //微信授权显示绑定手机  手机号注册显示绑定微信
            if (TextUtils.equals("微信授权", name)) {
                items.add(new MenuItemArrowRightEntity("绑定手机", userInfo.getTelphone_bind() == 0 ? "未绑定" : "已绑定", true));
            }

            // Same pattern for type 2, using wx_bind to pick the bound or unbound text.
            if (TextUtils.equals("手机号注册", name)) {
                items.add(new MenuItemArrowRightEntity("绑定微信", userInfo.getWx_bind() == 0 ? "未绑定" : "已绑定", true));
            }
        }
    }

    /**
     * Binds the lower RecyclerView with a vertical layout, a 1-pixel divider and an inline adapter
     * over items, then routes row clicks by title.
     */
    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(recyclerView -> {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(recyclerView.getContext())
                .size(1)
                .color(App.getSafeColor(R.color.color_E8EAED))
                .build());
        recyclerView.setAdapter(new BaseQuickAdapter<MenuItemArrowRightEntity, BaseViewHolder>(R.layout.user_item_menu, items) {
            @Override
            protected void convert(BaseViewHolder helper, MenuItemArrowRightEntity item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setGone(R.id.iv_arrow_right, item.isShowArrow());
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The action depends on the title text only, so a title changed in initData
                // without changing the case here would make the row do nothing.
                MenuItemArrowRightEntity item = items.get(position);
                switch (item.getTitle()) {
                    case "绑定微信": {
                        if (userInfo == null) {
                            return;
                        }
                        // Repeats the type condition initData used to add this row; the logged-out
                        // placeholder row with the same title stops at the null check above.
                        if (userInfo.getUser_type() == 2) { //手机号注册显示微信
                            if (userInfo.getWx_bind() == 0) {
                                Routerfit.register(RouterApi.class).skipBindWeixinActivity(false); //未绑定
                            } else {
                                Routerfit.register(RouterApi.class).skipBindedWeixinActivity(); //已绑定
                            }
                        }
                    }
                    break;
                    case "绑定手机": {
                        if (userInfo == null) {
                            return;
                        }
                        if (userInfo.getUser_type() == 3) { //微信授权显示手机
                            if (userInfo.getTelphone_bind() == 0) {
                                Routerfit.register(RouterApi.class).skipBindPhoneActivity(false); //未绑定
                            } else {
                                Routerfit.register(RouterApi.class).skipBindedPhoneActivity(userInfo.getTelphone()); //已绑定
                            }
                        }
                    }
                    break;
                    case "设置密码":
                        if (userInfo == null) {
                            return;
                        }
                        // Passes this class name as a source tag together with the stored phone
                        // number.
                        Routerfit.register(RouterApi.class).skipSettingPasswordActivity("AccountSecurityVM", userInfo.getTelphone());
                        break;
                }
            }

        });
    });


    /**
     * Binds the profile RecyclerView; creating the adapter here is what assigns userAdapter.
     */
    public BindingCommand<RecyclerView> userInfoAdapter = new BindingCommand<>(recyclerView -> {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(recyclerView.getContext())
                .size(1)
                .color(App.getSafeColor(R.color.color_E8EAED))
                .build());
        recyclerView.setAdapter(userAdapter = new UserInfoAdapter(userInfoItems));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            // Counter state belongs to this listener instance, so it persists across clicks for as
            // long as this listener is attached.
            int clickTimes = 0;
            // Starts at bind time, so a first click within one second of binding already counts.
            long clickLastTime = System.currentTimeMillis();

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfoAdapterEntity item = userInfoItems.get(position);
                if (userInfo == null) {
                    return;
                }
                // Tapping the avatar row opens the camera-or-gallery chooser.
                if (item.getType() == 1) {
                    updateUserPhoto();
                } else if ("昵称".equals(item.getTitle())) {
                    // Opens the nickname editor with the current nickname and avatar; on RESULT_OK
                    // the returned data's string form replaces this row's text in place before the
                    // list is redrawn.
                    Routerfit.register(RouterApi.class).skipAccountNickModifyActivity(item.getContent(), userInfo.getHeadimgurl(), new ActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, Object data) {
                            if (resultCode == Activity.RESULT_OK) {
                                item.setContent(data.toString());
                                userAdapter.notifyDataSetChanged();
                                GlobalInit.getAppVM().refreshUserPage.postValue(true); //修改昵称成功 刷新我的页面昵称
                            }
                        }
                    });

                } else if ("注册方式".equals(item.getTitle())) {

                    long nowTime = System.currentTimeMillis();
                    // Each click within 1000 ms of the previous one increments clickTimes, and
                    // once it passes 4 the popup opens and the counter resets. Example starting
                    // from clickTimes 0: a click at t=0 only records the time, then clicks at 200,
                    // 400, 600, 800 and 1000 ms each follow within 200 ms, raising clickTimes from
                    // 1 to 5, and the popup opens at 1000.
                    if ((nowTime - clickLastTime) < 1000) { //1000毫秒之内连续点击
                        if (++clickTimes > 4) {
                            clickTimes = 0;
                            clickLastTime = 0;
                            Timber.d("触发多次点击");
                            // The popup needs an Activity to show from, hence the cast of
                            // bindView.
                            new MoreInfoPopupWindow((Activity) bindView).show();
                        }
                    }
                    // Set on every click, counted or not, so the window is always measured from
                    // the immediately preceding click.
                    clickLastTime = nowTime;

                }
            }

        });
    });
    /**
     * In this dialog the button labelled 确认 is passed through setCancelButton and starts logout,
     * while the one labelled 取消 only dismisses.
     */
    public BindingCommand<View> loginOut = new BindingCommand<>(v -> {
        Timber.i("退出登录：%s", System.currentTimeMillis());

        new MyAlertDialog(activity)
                .setTitle("温馨提示")
                .setMessage("确认退出登录吗？")
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                .setCancelButton("确认", (dialog, which) -> loginOut())
                .show();
    });

    /**
     * 退出登录
     */
    private void loginOut() {
        // Local cleanup below runs only inside onNext, after the server call succeeds through the
        // response transformer.
        App.getRetrofit(UserApi.class)
                .loginOut()
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        // Removes the two user-level analytics super-properties before ending the
                        // analytics session.
                        SensorsUtils.untrackSuperProperties("user_register_type");
                        SensorsUtils.untrackSuperProperties("platform_type");
                        // Uses setValue, so observers see the cleared value synchronously.
                        GlobalInit.getAppVM().celebration.setValue(null);
                        SensorsUtils.loginOut(); //神策的退出登录
                        // Read before the KV store is cleared, so the alias deleted below is this user's.
                        String openId = (String) KVUtils.get("key_login_user_open_id", "");
                        //清除还原默认数据
                        KVUtils.clear(null, "key_first_launch",
                                "key_show_private_policy", "key_random_device_id",
                                "map_profession_list_subjects_2",
                                "list_profession_id_name",
                                "key_user_select_profession_id",
                                "key_user_select_subject_id");
                        // Shared preferences are cleared after the KV store.
                        SPUtil.clear();
                        //清除缓存
                        ClearCacheUtils.clearAllCache(App.getApp());
                        //清除下载信息表
                        Routerfit.register(ServiceApi.class).getIDownloadServiceProvide().clearData();
                        //清除答题数据刷题收藏
                        AppDao.roomDB.examQuestionStarDao().deleteAll();
                        //清除推送表所有数据
                        ArchTaskExecutor.getInstance().executeOnDiskIO(() -> {
                            // Queued on the disk I/O executor, so this delete may still be running
                            // after the activity finishes.
                            AppDao.roomDB.notificationDao().deleteAllData();
                        });
                        Routerfit.register(ServiceApi.class).getBindPushAliasProvider().deleteAlias("user_" + CommonUtil.md5(openId));
                        Routerfit.register(ServiceApi.class).getBindPushAliasProvider().disablePush();
                        // The login flag is saved, then posted to loginState observers, before the
                        // screen closes.
                        SettingUtils.setLoginState(false);
                        GlobalInit.getAppVM().loginState.postValue(false);
                        Timber.tag("登录成功刷新页面").d("发送成功false");
                        activity.finish();
                    }
                });
    }


    /**
     * 更新用户头像
     */
    private void updateUserPhoto() {
        // Both chooser callbacks end in a 1:1 crop, one from the camera and one from the gallery.
        ChooseImagePoupWindow mChooseImagePoupWindow = new ChooseImagePoupWindow(activity, new ChooseImagePoupWindow.ChooseImage() {
            @Override
            public void takePhoto() {
                takePhotoFromCamera();
            }

            @Override
            public void selectPhoto() {
                takePhotoFromGallery();
            }
        });
        mChooseImagePoupWindow.show();
    }

    /**
     * 照相获取图片并裁剪
     */
    private void takePhotoFromCamera() {
        // Output file is named by the current milliseconds under temp on external storage; its
        // parent directory is created first so the crop result has somewhere to be written.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Aspect 1:1 keeps the cropped avatar square.
        bindView.getTakePhoto().onPickFromCaptureWithCrop(imageUri, new CropOptions.Builder().setAspectX(1).setAspectY(1).create());
    }

    /**
     * 从相册获取图片并裁剪
     */
    private void takePhotoFromGallery() {
        // Same temp-file scheme as the camera path; only the image source differs.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        bindView.getTakePhoto().onPickFromGalleryWithCrop(imageUri, new CropOptions.Builder().setAspectX(1).setAspectY(1).create());
    }

    /**
     * 更新头像或昵称，参数为空时沿用列表中的当前值
     */
    public void updateUserPhotoOrNick(String photoUrl, String nickStr) {
        // Finds rows by type and title rather than position; in the logged-out list there is no
        // type 1 row, so photoIndex is -1 and userPhoto stays null.
        int photoIndex = ListUtil.findFirstIndex(userInfoItems, entity -> entity.getType() == 1);
        UserInfoAdapterEntity userPhoto = photoIndex != -1 ? userInfoItems.get(photoIndex) : null;
        // An empty argument falls back to the value shown in the list, so a one-field change
        // resends the other field unchanged. E.g. updateUserPhotoOrNick(null, "abc") sends the
        // avatar row's path and nickname abc.
        if (CommonUtil.isEmptyStr(photoUrl) && userPhoto != null) {
            photoUrl = userPhoto.getTitle();//头像路径
        }
        int nickIndex = ListUtil.findFirstIndex(userInfoItems, entity -> entity.getType() == 2 && "昵称".equals(entity.getTitle()));
        UserInfoAdapterEntity userNick = nickIndex != -1 ? userInfoItems.get(nickIndex) : null;
        if (CommonUtil.isEmptyStr(nickStr) && userNick != null) {
            nickStr = userNick.getContent();//昵称
        }
        UserInfoReq userInfoReq = new UserInfoReq();
        userInfoReq.setNickname(nickStr);
        userInfoReq.setHeadimgurl(photoUrl);
        // Loading is shown before the request and dismissed in onComplete, which onError also
        // calls.
        showLoading();
        UserInfoAdapterEntity finalUserPhoto = userPhoto;
        UserInfoAdapterEntity finalUserNick = userNick;
        App.getRetrofit(UserApi.class)
                .updateUserInfo(userInfoReq)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(bindView))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object result) {
                        Timber.d("更新用户信息成功");
                        // Rows are patched only when found; the avatar is also written to userInfo
                        // so the nickname editor later receives the new path, while the nickname
                        // is changed only in the row.
                        if (finalUserPhoto != null) {
                            finalUserPhoto.setTitle(userInfoReq.getHeadimgurl());
                            userInfo.setHeadimgurl(userInfoReq.getHeadimgurl()); //在上级修改头像
                        }
                        if (finalUserNick != null) {
                            finalUserNick.setContent(userInfoReq.getNickname());
                        }
                        if (userAdapter != null) {
                            userAdapter.notifyDataSetChanged();
                        }
                        GlobalInit.getAppVM().refreshUserPage.postValue(true);  //修改头像 刷新我的页面头像
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Calling onComplete here dismisses the loading indicator on failure as
                        // well.
                        onComplete();
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
                });
    }

}
