/*
 * Hosts the app's four bottom-tab screens and the prompts shown over them. Every tab change goes
 * through selectedFragment: it hides every existing tab fragment, creates the chosen one through
 * the routing service if needed, adds it once under a fixed tag and shows it, then restyles the
 * tab bar with selectTabView and switchView and resets the status bar.
 * createMainFragmentsAndSelect turns intent extras from onCreate, onNewIntent or restored state
 * into that call. On each resume the activity observes shared view-model LiveData for a promotion
 * config and four kinds of push message. onCreate also starts an old-database migration and, for
 * logged-in users, fetches a banner ad.
 */
package com.taltaro.shenji.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.umeng.analytics.MobclickAgent;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.base_ui.SuperBaseActivity;
import com.taltaro.lib_common.entity.PushCourseEntity;
import com.taltaro.lib_common.entity.PushLiveEntity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_common.view.ProgressDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_dao.old_move.OldDBHelper;
import com.taltaro.shenji.R;
import com.taltaro.shenji.http.MainApi;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Also supplies page properties to the analytics SDK's screen auto-tracking through
 * getTrackProperties and getScreenUrl.
 */
public class MainActivity extends SuperBaseActivity implements ScreenAutoTracker {

    private RelativeLayout layoutQuestion;
    private RelativeLayout layoutCourse;
    private RelativeLayout layoutShop;
    private RelativeLayout layoutMine;
    private ImageView imageQuestion;
    private ImageView imageCourse;
    private ImageView imageShop;
    private ImageView imageMine;
    private TextView textQuestion;
    private TextView textCourse;
    private TextView textShop;
    private TextView textMine;
    /**
     * Declared but never assigned here; push dialogs are built fresh in showDialog instead.
     */
    private MyAlertDialog pushDialog;

    /**
     * Sub-tab index handed to the next tab fragment as its "currentPosition" argument. It stays -1
     * except during a createMainFragmentsAndSelect call.
     */
    private int subTabPosition = -1;
    /**
     * The four tab fragments start null and are created on first use. Once created they are
     * reused, so a tab keeps its state while hidden.
     */
    private Fragment questionFragment;
    private Fragment courseFragment;
    private Fragment shopFragment;
    private Fragment userFragment;
    /**
     * Current tab index, 0 to 3 (question, course, shop, mine). It is set by selectedFragment and
     * from intent extras, and it is saved across recreation.
     */
    private int bottomTabPosition;
    /**
     * Read from the intent (default true) but not used anywhere else in this class.
     */
    private boolean isFromLoginOrRegister;

    /**
     * Guards showActivityDialog so the promotion popup opens at most once for each activity
     * instance, even when the observer fires again.
     */
    private boolean isShowedActivity = false;
    private ProgressDialog progressDialog;


    /**
     * Floating promotion button. Its image and click handler are set only when the hover config is
     * inside its active window.
     */
    private ImageView accessActivity;

    @Override
    protected void onResume() {
        // The analytics agent's resume and pause calls are paired, one in each lifecycle method,
        // so it can time the visible session.
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, not once in onCreate, so the observers are registered again each
        // time the activity returns to the foreground.
        this.listenerCelebration();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 保存时不保存fragment状态，只保存底部tab位置
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tab index written below is the only UI state that survives recreation;
        // onRestoreInstanceState rebuilds the tab from it.
        outState.putParcelable("android:support:fragments", null);
        outState.putInt("bottomTabPosition", bottomTabPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to tab 0 when the bundle has no saved index.
        bottomTabPosition = savedInstanceState.getInt("bottomTabPosition", 0);
        // An Intent is built here only so the restored tab can reuse the same extra-parsing path
        // as a real launch. Because it carries no subTabPosition, the fragment receives
        // currentPosition 0.
        Intent intent = new Intent();
        intent.putExtra("bottomTabPosition", bottomTabPosition);
        createMainFragmentsAndSelect(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Finishes the other tracked activities, so this screen becomes the root of the task after
        // a login or a relaunch.
        ActivityUtils.finishAllActivity();
        layoutQuestion = findViewById(R.id.layout_question);
        layoutCourse = findViewById(R.id.layout_course);
        layoutShop = findViewById(R.id.layout_shop);
        layoutMine = findViewById(R.id.layout_mine);
        imageQuestion = layoutQuestion.findViewById(R.id.img_question);
        imageCourse = layoutCourse.findViewById(R.id.img_course);
        imageShop = layoutShop.findViewById(R.id.img_shop);
        imageMine = layoutMine.findViewById(R.id.img_mine);
        textQuestion = layoutQuestion.findViewById(R.id.text_question);
        textCourse = layoutCourse.findViewById(R.id.text_course);
        textShop = layoutShop.findViewById(R.id.text_shop);
        textMine = layoutMine.findViewById(R.id.text_mine);

        // A stored value of 0 (never set) keeps the red tip on the Mine tab visible. Tapping Mine
        // stores 1, which hides the tip now and on later launches.
        int newSpot = (int) KVUtils.get("key_user_new_spot", 0);
        findViewById(R.id.img_mine_tip).setVisibility(newSpot > 0 ? View.GONE : View.VISIBLE);

        layoutQuestion.setOnClickListener(v -> {
            selectedFragment(R.id.layout_question);
            // The question tab reports its label view to the analytics click tracker. The other
            // tabs pass their own layout id, and findViewById returns the view itself when its id
            // matches.
            SensorsDataAPI.sharedInstance().trackViewAppClick(v.findViewById(R.id.text_question));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        layoutCourse.setOnClickListener(v -> {
            selectedFragment(R.id.layout_course);
            SensorsDataAPI.sharedInstance().trackViewAppClick(v.findViewById(R.id.layout_course));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        layoutShop.setOnClickListener(v -> {
            selectedFragment(R.id.layout_shop);
            SensorsDataAPI.sharedInstance().trackViewAppClick(v.findViewById(R.id.layout_shop));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        layoutMine.setOnClickListener(v -> {
            selectedFragment(R.id.layout_mine);
            SensorsDataAPI.sharedInstance().trackViewAppClick(v.findViewById(R.id.layout_mine));
            // Records that the user has seen the Mine tab, so onCreate hides the tip dot from now
            // on.
            KVUtils.put("key_user_new_spot", 1);
            findViewById(R.id.img_mine_tip).setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        accessActivity = findViewById(R.id.access_activity);

        // Selects the starting tab from the launch intent's extras. Because the intent exists
        // here, tab 0 is used when no bottomTabPosition extra is present.
        createMainFragmentsAndSelect(getIntent());
        // The old-database migration starts after the first tab is attached, so its progress
        // dialog appears over the main UI.
        migrateDatabase();
        showAdView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a link cached while the app was in the background still opens
        // when the user returns.
        handleSkipUrl();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.tag("登录成功刷新页面").d("MainActivity-->onNewIntent");
        // Re-entering with a new intent, for example after login, reselects the tab the intent
        // names and gives that tab new arguments. Existing fragments are reused, not recreated.
        createMainFragmentsAndSelect(intent);
    }

    /**
     * Example: extras bottomTabPosition=1 and subTabPosition=2 give the course fragment the
     * arguments {currentPosition: 2} and select the course tab. A value outside 0 to 3 selects
     * nothing, but bottomTabPosition still keeps that value.
     */
    private void createMainFragmentsAndSelect(Intent intent) {
        if (intent != null) {
            // Extras are read only when an intent is present. With a null intent the current field
            // values are used, so the current tab is simply reselected.
            subTabPosition = intent.getIntExtra("subTabPosition", 0);
            isFromLoginOrRegister = intent.getBooleanExtra("isFromLoginOrRegister", true);
            bottomTabPosition = intent.getIntExtra("bottomTabPosition", 0);
        }
        Bundle args = new Bundle();
        // The same Bundle is attached to whichever tab is chosen, so the target fragment can open
        // on the requested inner page.
        args.putInt("currentPosition", subTabPosition);
        switch (bottomTabPosition) {
            case 0:
                if (questionFragment == null) {
                    questionFragment = Routerfit.register(ServiceApi.class).getQuestionMainFragmentProvider()
                            .newFragment();
                }
                // The fragment is created here if needed, so the arguments are set before
                // selectedFragment adds it.
                questionFragment.setArguments(args);
                selectedFragment(R.id.layout_question);
                break;
            case 1:
                if (courseFragment == null) {
                    courseFragment = Routerfit.register(ServiceApi.class).getCourseMainFragmentProvider().newFragment();
                }
                courseFragment.setArguments(args);
                selectedFragment(R.id.layout_course);
                break;
            case 2:
                if (shopFragment == null) {
                    shopFragment = Routerfit.register(ServiceApi.class).getShopMainFragmentProvider().newFragment();
                }
                shopFragment.setArguments(args);
                selectedFragment(R.id.layout_shop);
                break;
            case 3:
                if (userFragment == null) {
                    userFragment = Routerfit.register(ServiceApi.class).getUserMainFragmentProvider().newFragment();
                }
                userFragment.setArguments(args);
                selectedFragment(R.id.layout_mine);
                break;
            default:
                break;
        }
        // Resetting the field keeps a sub-tab request from carrying over into later calls.
        subTabPosition = -1;
    }

    // 数据库迁移
    private void migrateDatabase() {
        // The start and done callbacks share the progressDialog field; the start callback must run
        // before done, or dismiss has nothing to act on. Errors are reported as a toast through
        // the method reference.
        OldDBHelper oldDBHelper = new OldDBHelper(this);
        oldDBHelper.setStart(() -> {
            progressDialog = new ProgressDialog(this);
            progressDialog.show("数据升级中..");
        }).setDone(() -> {
            progressDialog.dismiss();
        }).setError(com.taltaro.lib_core.toast.T::show).execute();
    }

    // 隐藏状态栏
    private void hideStatusBar() {
        // Used only when the window is in the bottom half of split screen (see transparentBar),
        // where a status bar would take space from the visible content.
        ImmersionBar.with(this)
                .reset()
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        // The decor view's visible rectangle tells where the window sits. In multi-window mode, a
        // bottom edge equal to the full screen height means this window is the lower pane.
        // Example: on a 2400px-high screen, a rect ending at 2400 sets the flag and one ending at
        // 1190 clears it.
        Rect rect = new Rect();
        getWindow().getDecorView().getLocalVisibleRect(rect);
        if (isInMultiWindowMode && rect.bottom == ScreenUtils.getScreenH()) {
            // The flag lives in the shared app view model. transparentBar reads it the next time a
            // tab is selected.
            GlobalInit.getAppVM().isBottomSplitScreen.set(true);
        } else {
            GlobalInit.getAppVM().isBottomSplitScreen.set(false);
        }
    }

    private void transparentBar() {
        // In the bottom split pane the status bar is hidden. Otherwise a colored status bar with
        // dark icons is applied, and content is inset below it through fitsSystemWindows.
        if (GlobalInit.getAppVM().isBottomSplitScreen.get()) {
            hideStatusBar();
        } else {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarColor(R.color.statusColor)
                    .statusBarDarkFont(true)
                    .supportActionBar(false)
                    .fullScreen(false)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    /**
     * Resets the bar config and makes the status bar transparent, so content can draw behind it.
     */
    private void fullScreenBar() {
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .init();
    }

    /**
     * Takes one of the four tab layout ids. All hides, the optional add and the show go into one
     * transaction, so only the chosen tab is visible when it commits.
     */
    private void selectedFragment(int id) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 隐藏所有fragment
        hideFragment(fragmentTransaction);
        switch (id) {
            case R.id.layout_question:
                // Along with the field, the chosen tab index is stored in the key-value store, so
                // it persists beyond this instance.
                KVUtils.put("main_bottom_tab_position", 0);
                bottomTabPosition = 0;
                if (questionFragment == null) {
                    questionFragment = Routerfit.register(ServiceApi.class).getQuestionMainFragmentProvider()
                            .newFragment();
                }
                // Both checks are needed before adding. isAdded covers this fragment instance, and
                // the tag lookup covers a fragment with the same tag already in the manager, so
                // the container never gets a second copy.
                if (!questionFragment.isAdded() && fragmentManager.findFragmentByTag("question") == null) {
                    fragmentTransaction.add(R.id.fragment, questionFragment, "question");
                }
                fragmentTransaction.show(questionFragment);
                selectTabView(R.id.layout_question);
                transparentBar();
                break;
            case R.id.layout_course:
                KVUtils.put("main_bottom_tab_position", 1);
                bottomTabPosition = 1;
                if (courseFragment == null) {
                    courseFragment = Routerfit.register(ServiceApi.class).getCourseMainFragmentProvider().newFragment();
                }
                if (!courseFragment.isAdded() && fragmentManager.findFragmentByTag("course") == null) {
                    fragmentTransaction.add(R.id.fragment, courseFragment, "course");
                }
                fragmentTransaction.show(courseFragment);
                selectTabView(R.id.layout_course);
                transparentBar();
                break;
            case R.id.layout_shop:
                KVUtils.put("main_bottom_tab_position", 2);
                bottomTabPosition = 2;
                if (shopFragment == null) {
                    shopFragment = Routerfit.register(ServiceApi.class).getShopMainFragmentProvider().newFragment();
                }
                if (!shopFragment.isAdded() && fragmentManager.findFragmentByTag("shop") == null) {
                    fragmentTransaction.add(R.id.fragment, shopFragment, "shop");
                }
                fragmentTransaction.show(shopFragment);
                selectTabView(R.id.layout_shop);
                transparentBar();
                break;
            case R.id.layout_mine:
                KVUtils.put("main_bottom_tab_position", 3);
                bottomTabPosition = 3;
                if (userFragment == null) {
                    userFragment = Routerfit.register(ServiceApi.class).getUserMainFragmentProvider().newFragment();
                }
                if (!userFragment.isAdded() && fragmentManager.findFragmentByTag("user") == null) {
                    fragmentTransaction.add(R.id.fragment, userFragment, "user");
                }
                fragmentTransaction.show(userFragment);
                selectTabView(R.id.layout_mine);
                transparentBar();
                break;
            default:
                break;
        }

        // The commit allows state loss because this runs from onRestoreInstanceState and
        // onNewIntent as well as from clicks, where a plain commit could throw after state is
        // saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Null fragments are skipped, because a tab is only created the first time it is selected.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (questionFragment != null) {
            fragmentTransaction.hide(questionFragment);
        }
        if (courseFragment != null) {
            fragmentTransaction.hide(courseFragment);
        }
        if (shopFragment != null) {
            fragmentTransaction.hide(shopFragment);
        }
        if (userFragment != null) {
            fragmentTransaction.hide(userFragment);
        }
    }

    private void listenerCelebration() {
        // The observer receives the shared promotion config. It has two independent parts: the
        // hover part drives the floating button, and the popup part drives a full-screen dialog.
        GlobalInit.getAppVM().celebration.observe(this, celebration -> {
            if (celebration == null) {
                return;
            }
            // Each part is active only when the current time is strictly between its start and end
            // and its status is 1. Example: with start 1000 and end 2000, current 1500 shows it,
            // but 1000 or 2000 does not.
            long current = TimeUtil.getTimestamp();
            // 悬浮按钮
            if (celebration.getHover() != null) {
                int startTime = TimeUtil.getTimestamp(celebration.getHover().getStart_time());
                int endTime = TimeUtil.getTimestamp(celebration.getHover().getEnd_time());
                int status = DataUtil.castInt(celebration.getHover().getStatus());
                if (current > startTime && current < endTime && status == 1) {
                    // The image is loaded with the application context, so the request is not tied
                    // to this activity's lifecycle.
                    Glide.with(App.getApp())
                            .load(CommonUtil.getImageUrl(celebration.getHover().getCover_url()))
                            .into(accessActivity);
                    // The click target follows a priority order: a positive course id opens the
                    // course detail, otherwise a positive live id opens the live room, otherwise a
                    // non-empty url opens the web view.
                    accessActivity.setOnClickListener(v -> {
                        int courseId = DataUtil.castInt(celebration.getHover().getCourse_id());
                        int liveId = DataUtil.castInt(celebration.getHover().getLive_id());
                        if (courseId > 0) {
                            Routerfit.register(RouterApi.class).launchShopDetailActivity(courseId, 1, "", "");
                        } else if (liveId > 0) {
                            Routerfit.register(RouterApi.class).skipLiveActivity(String.valueOf(liveId), false);
                        } else if (CommonUtil.isNotEmptyStr(celebration.getHover().getUrl())) {
                            Routerfit.register(RouterApi.class).launchWebView(celebration.getHover().getUrl());
                        }
                        SensorsUtils.track("entry_activity", new String[]{"element_name", "ads_name"}, new String[]{"悬浮按钮入口", DataUtil.getStrValue(() -> celebration.getHover().getName())});
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }

            }
            // 首页弹窗
            if (celebration.getPopup() != null) {
                int startTime = TimeUtil.getTimestamp(celebration.getPopup().getStart_time());
                int endTime = TimeUtil.getTimestamp(celebration.getPopup().getEnd_time());
                int status = DataUtil.castInt(celebration.getPopup().getStatus());
                if (current > startTime && current < endTime && status == 1) {
                    // reset值变大时清除已显示标记，使弹窗重新显示
                    int reset = (int) KVUtils.get("activity_11_is_showed_reset", 0);
                    if (reset < DataUtil.castInt(celebration.getPopup().getReset())) {
                        KVUtils.remove("activity_2019_11");
                    }
                    // The config's reset value is always stored, so the next comparison uses the
                    // newest value, even a smaller one.
                    KVUtils.put("activity_11_is_showed_reset", DataUtil.castInt(celebration.getPopup().getReset()));

                    // The flag is set to true only by the popup's own image or cancel taps. Until
                    // then the popup opens each time the config arrives, subject to
                    // isShowedActivity.
                    boolean activity_2019_11 = (boolean) KVUtils.get("activity_2019_11", false);
                    if (!activity_2019_11) {
                        this.showActivityDialog(celebration.getPopup().getCover_url(),
                                DataUtil.castInt(celebration.getPopup().getCourse_id()),
                                DataUtil.castInt(celebration.getPopup().getLive_id()),
                                celebration.getPopup().getUrl(),
                                celebration.getPopup().getName());
                    }
                } else {
                    // Outside the active window, or with a status other than 1, the shown flag is
                    // cleared, so the next campaign starts unseen.
                    KVUtils.remove("activity_2019_11");
                }
            }

        });

        // 监听直播推送
        GlobalInit.getAppVM().pushLive.observe(this, new Observer<PushLiveEntity>() {
            @Override
            public void onChanged(PushLiveEntity pushLiveEntity) {
                if (pushLiveEntity == null) {
                    return;
                }
                // The live push passes only a live id, so its button opens the live room.
                MainActivity.this.showDialog(pushLiveEntity.getTitle(), pushLiveEntity.getContent(),
                        "立即观看", null, pushLiveEntity.getLive_id(), null);
            }
        });

        // 监听课程推送
        GlobalInit.getAppVM().pushCourse.observe(this, new Observer<PushCourseEntity>() {
            @Override
            public void onChanged(PushCourseEntity pushCourseEntity) {
                if (pushCourseEntity == null) {
                    return;
                }
                MainActivity.this.showDialog(pushCourseEntity.getTitle(), pushCourseEntity.getContent(),
                        "立即查看", null, null, pushCourseEntity.getCourse_id());
            }
        });

        // 监听url推送
        GlobalInit.getAppVM().pushUrl.observe(this, pushUrlEntity -> {
            if (pushUrlEntity == null) {
                return;
            }
            MainActivity.this.showDialog(pushUrlEntity.getTitle(), pushUrlEntity.getContent(),
                    "查看详情", pushUrlEntity.getUrl(), null, null);
        });

        // 监听文字推送
        GlobalInit.getAppVM().pushText.observe(this, pushTextEntity -> {
            if (pushTextEntity == null) {
                return;
            }
            MainActivity.this.showDialog(pushTextEntity.getTitle(), pushTextEntity.getContent(),
                    "确定", null, null, null);
        });
    }

    // 显示推送消息
    private void showDialog(String title, String content, String text, String url, String liveId, String courseId) {
        // A new dialog is built for every push; nothing stops several from stacking when pushes
        // arrive close together.
        MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.setTitle(title).setMessage(content).setPositiveButton(text, (dialog, which) -> {
            dialog.dismiss();
            // Button routing checks, in order, url, then live id, then course id. Text pushes set
            // none of these, so their button only dismisses.
            if (!TextUtils.isEmpty(url)) {
                Routerfit.register(RouterApi.class).launchWebView(url);
            } else if (!TextUtils.isEmpty(liveId)) {
                Routerfit.register(RouterApi.class).skipLiveActivity(liveId, true);
            } else if (!TextUtils.isEmpty(courseId)) {
                Routerfit.register(RouterApi.class).launchShopDetailActivity(DataUtil.castInt(courseId), 2, "", "");
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }).show();
        // The same priority order chooses which push LiveData to clear. Clearing stops a later
        // observer from receiving the same message again and showing it a second time.
        if (!TextUtils.isEmpty(url)) {
            GlobalInit.getAppVM().pushUrl.setValue(null);
        } else if (!TextUtils.isEmpty(liveId)) {
            GlobalInit.getAppVM().pushLive.setValue(null);
        } else if (!TextUtils.isEmpty(courseId)) {
            GlobalInit.getAppVM().pushCourse.setValue(null);
        } else {
            GlobalInit.getAppVM().pushText.setValue(null);
        }
    }


    // 首页活动广告
    private void showActivityDialog(String url, int courseId, int liveId, String toUrl, String name) {
        // The flag is set before the popup is built. It is never reset here, so this instance
        // shows the promotion popup at most once.
        if (!isShowedActivity) {
            isShowedActivity = true;
            // The popup cannot be closed with back or an outside tap. It closes only through the
            // handlers in Activity11Dialog, and both of those mark it as shown.
            new XPopup.Builder(MainActivity.this)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new Activity11Dialog(MainActivity.this, url, courseId, liveId, toUrl, name))
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves at once; it first asks for confirmation.
        MyAlertDialog alertDialog = new MyAlertDialog(this);
        alertDialog.setTitle("退出提示").setMessage("确定要退出程序吗？").setPositiveButton("取消", (dialog, which) -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }).setCancelButton("确定", (dialog, which) -> {
            // Only the button set through setCancelButton runs the default back handling, which
            // leaves the activity. The positive button only dismisses the dialog.
            super.onBackPressed();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }).show();
    }


    /**
     * Full-screen promotion popup. As an inner class it can reach MainActivity's members.
     */
    public class Activity11Dialog extends FullScreenPopupView {
        private final String cover;
        private final String detail;
        private final int courseId;
        private final int liveId;
        private final String name;

        public Activity11Dialog(Context context, String url, int courseId, int liveId, String toUrl, String name) {
            super(context);
            this.cover = url;
            // The constructor's url is stored as the cover image, and toUrl is stored as the link
            // opened on tap.
            this.detail = toUrl;
            this.courseId = courseId;
            this.liveId = liveId;
            this.name = name;
        }

        @Override
        protected void onCreate() {
            // Tapping the image uses the same order as the hover button: course id, then live id,
            // then link. Every path marks the popup as shown and dismisses it.
            ImageView imageView = findViewById(R.id.activity_image);
            Glide.with(App.getApp()).load(CommonUtil.getImageUrl(cover)).into(imageView);
            imageView.setOnClickListener(v -> {
                if (courseId > 0) {
                    Routerfit.register(RouterApi.class).launchShopDetailActivity(courseId, 1, "", "");
                } else if (liveId > 0) {
                    Routerfit.register(RouterApi.class).skipLiveActivity(String.valueOf(liveId), false);
                } else if (CommonUtil.isNotEmptyStr(detail)) {
                    Routerfit.register(RouterApi.class).launchWebView(detail);
                }
                // Storing true here stops listenerCelebration from showing the popup again until
                // the reset value rises or the campaign ends.
                KVUtils.put("activity_2019_11", true);
                dismiss();
                SensorsUtils.track("entry_activity", new String[]{"element_name", "ads_name"}, new String[]{"活动弹窗入口", DataUtil.getStrValue(() -> name)});
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Cancel marks the popup as shown without opening anything and without sending the
            // entry event.
            findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                KVUtils.put("activity_2019_11", true);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.view_activity_2019_11;
        }
    }

    // 神策页面属性
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Page properties for the analytics SDK's auto-tracked screen views, built with an empty
        // subject.
        return SensorsUtils.trackSubject("");
    }

    @Override
    public String getScreenUrl() {
        // No screen url is given for auto-tracking.
        return null;
    }

    private void handleSkipUrl() {
        // The Handler is created on the main thread, so the delayed task runs there 500 ms after
        // onStart.
        new Handler().postDelayed(() -> {
            String skipUrl = CacheDiskUtils.getInstance().getString("skipUrl");
            if (CommonUtil.isNotEmptyStr(skipUrl)) {
                // The cached link is removed before the web view opens, so it opens only once.
                CacheDiskUtils.getInstance().remove("skipUrl");
                Routerfit.register(RouterApi.class).launchWebView(skipUrl);
            }
        }, 500);
    }

    /**
     * Takes one of the four tab layout ids. Every tab is first restored to its unselected icon and
     * size, then only the chosen tab is enlarged. An unknown id leaves all four unselected.
     */
    private void selectTabView(int id) {
        // 第一步把所有布局复原
        switchView(layoutQuestion, imageQuestion, textQuestion, R.mipmap.shouyeweixuanz, false);
        switchView(layoutCourse, imageCourse, textCourse, R.mipmap.kecweixuanz, false);
        switchView(layoutShop, imageShop, textShop, R.mipmap.shangcweixuanz, false);
        switchView(layoutMine, imageMine, textMine, R.mipmap.wdeweixuanz, false);

        // 第二部把选中的布局设置成对应的样式
        switch (id) {
            case R.id.layout_question:
                switchView(layoutQuestion, imageQuestion, textQuestion, R.mipmap.shouyexuanz, true);
                break;
            case R.id.layout_course:
                switchView(layoutCourse, imageCourse, textCourse, R.mipmap.kecxuanzhong, true);
                break;
            case R.id.layout_shop:
                switchView(layoutShop, imageShop, textShop, R.mipmap.shangcxuanz, true);
                break;
            case R.id.layout_mine:
                switchView(layoutMine, imageMine, textMine, R.mipmap.wodexuanz, true);
                break;
            default:
                break;
        }
    }

    /**
     * The same method styles both states. Changing a size here affects every tab, because
     * selectTabView calls it for all four on each switch.
     */
    private void switchView(RelativeLayout relativeLayout, ImageView imageView, TextView textView, int imageRes, boolean checked) {
        imageView.setImageResource(imageRes);
        ViewGroup.LayoutParams imgLp = imageView.getLayoutParams();
        ViewGroup.LayoutParams layoutLp = relativeLayout.getLayoutParams();
        ViewGroup.LayoutParams textLp = textView.getLayoutParams();
        // Selected: icon 35dp, tab 60dp tall, label 16dp. Unselected: icon 24dp, tab height
        // matching its parent, label 14dp. These are converted to pixels for the current density.
        if (checked) {
            imgLp.width = ScreenUtils.dip2px(35);
            imgLp.height = ScreenUtils.dip2px(35);
            layoutLp.height = ScreenUtils.dip2px(60);
            textLp.height = ScreenUtils.dip2px(16);
        } else {
            imgLp.width = ScreenUtils.dip2px(24);
            imgLp.height = ScreenUtils.dip2px(24);
            layoutLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            textLp.height = ScreenUtils.dip2px(14);
        }
        // The params are applied again, so the views are laid out with the new sizes.
        relativeLayout.setLayoutParams(layoutLp);
        imageView.setLayoutParams(imgLp);
        textView.setLayoutParams(textLp);
    }

    private void showAdView() {
        // Logged-out users never request the banner.
        if (!SettingUtils.getLoginState()) {
            return;
        }
        App.getRetrofit(MainApi.class).getAppBannerAd()
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object map) {
                        // The response can be either a list of ad maps or a single map, so its
                        // type is checked at runtime before anything is read.
                        if (map != null) {
                            Map<?, ?> mp = null;
                            // Takes the first entry whose is_listened is 1. Example:
                            // [{is_listened:0}, {is_listened:1, name:A}] chooses the second entry.
                            // An empty list, or one without a match, leaves mp null and shows no
                            // banner.
                            if (map instanceof List) {
                                List<?> list = (List<?>) map;
                                if (!list.isEmpty()) {
                                    for (Object o : list) {
                                        Map<?, ?> adMap = DataUtil.castMap(o);
                                        int isListened = DataUtil.castInt(adMap.get("is_listened"));
                                        if (isListened == 1) {
                                            mp = adMap;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                Map<?, ?> adMap = DataUtil.castMap(map);
                                int isListened = DataUtil.castInt(adMap.get("is_listened"));
                                if (isListened == 1) {
                                    mp = adMap;
                                }
                            }
                            // Everything below runs only when a qualifying ad was found.
                            if (mp != null) {
                                LinearLayout layout = findViewById(R.id.layout_ad);
                                layout.setVisibility(View.VISIBLE);
                                // Up-swipe dismissal for the banner. The start point is saved on
                                // down, and the vertical offset is measured on up.
                                layout.setOnTouchListener(new View.OnTouchListener() {
                                    private float offsetX;
                                    private float offsetY;
                                    private float startX;
                                    private float startY;

                                    @Override
                                    public boolean onTouch(View view, MotionEvent event) {
                                        switch (event.getAction()) {
                                            case MotionEvent.ACTION_DOWN:
                                                // 记录手指按下时的位置
                                                startX = event.getX();
                                                startY = event.getY();
                                                break;
                                            case MotionEvent.ACTION_UP:
                                                // 当手指抬起时，根据偏移量来判断滑动的方向
                                                offsetX = event.getX() - startX;
                                                offsetY = event.getY() - startY;
                                                // 向上滑动时收起广告
                                                if (offsetY < -10) {
                                                    try {
                                                        if (layout.getVisibility() == View.VISIBLE) {
                                                            layout.setVisibility(View.INVISIBLE);
                                                            layout.setAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.silde_to_top));
                                                        }
                                                    } catch (Exception e) {
                                                        Timber.e(e);
                                                    }
                                                }
                                                break;
                                        }
                                        // 消费该事件
                                        return true;
                                    }
                                });

                                try {
                                    // The banner slides in from the top when it appears.
                                    layout.setAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.silde_from_top));
                                } catch (Exception e) {
                                    Timber.e(e);
                                }

                                TextView tvContent = layout.findViewById(R.id.text_ad);
                                TextView tvName = layout.findViewById(R.id.text_ad_title);
                                TextView tvGotIt = layout.findViewById(R.id.text_ad_btn);
                                ImageView imgAdGif = layout.findViewById(R.id.img_ad_gif);
                                String content = DataUtil.castString(mp.get("content"));
                                String name = DataUtil.castString(mp.get("name"));
                                tvContent.setText(content);
                                tvName.setText(name);
                                Glide.with(MainActivity.this).load(R.mipmap.app_ad_1).into( imgAdGif);
                                // 6秒后自动关闭
                                new Handler().postDelayed(() -> {
                                    try {
                                        if (layout.getVisibility() == View.VISIBLE) {
                                            layout.setVisibility(View.INVISIBLE);
                                            layout.setAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.silde_to_top));
                                        }
                                    } catch (Exception e) {
                                        Timber.e(e);
                                    }
                                }, 6000);
                                // Copied into a final local, because the anonymous listener below
                                // cannot capture mp, which is assigned more than once.
                                Map<?, ?> finalMap = mp;
                                tvGotIt.setOnClickListener(new ViewOnClickListener() {
                                    @Override
                                    public void onMultiClick(View v) {
                                        int courseId = DataUtil.castInt(finalMap.get("course_id"));
                                        int liveId = DataUtil.castInt(finalMap.get("live_id"));
                                        String url = DataUtil.castString(finalMap.get("url"));
                                        layout.setVisibility(View.INVISIBLE);
                                        try {
                                            layout.setAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.silde_to_top));
                                        } catch (Exception e) {
                                            Timber.e(e);
                                        }
                                        // Routing order: a positive course id, then a positive
                                        // live id, then a non-empty url, which is first turned
                                        // into a full address by getUrlByPath. The course page is
                                        // opened with 2 here, not the 1 used by the promotion
                                        // entries.
                                        if (courseId > 0) {
                                            Routerfit.register(RouterApi.class).launchShopDetailActivity(courseId, 2, "", "");
                                        } else if (liveId > 0) {
                                            Routerfit.register(RouterApi.class).skipLiveActivity(String.valueOf(liveId), false);
                                        } else if (CommonUtil.isNotEmptyStr(url)) {
                                            Routerfit.register(RouterApi.class).launchWebView(CommonUtil.getUrlByPath(url));
                                        }
                                        // The entry event is sent only for an ad whose is_listened
                                        // is 1. It carries the ad's name, read through
                                        // getStrValue.
                                        if (DataUtil.castInt(finalMap.get("is_listened")) == 1) {
                                            SensorsUtils.track("entry_activity", new String[]{"element_name", "ads_name"}, new String[]{"app顶部广告", DataUtil.getStrValue(() -> DataUtil.castString(finalMap.get("name")))});
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A failed ad request is only logged, and the banner stays hidden.
                        Timber.e(e);
                    }
                });
    }
}
