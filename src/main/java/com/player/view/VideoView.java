/*
 * Wraps the Aliyun on-demand player view with setup, source selection, fullscreen moves and
 * listener fan-out. init must run first: it captures the activity, the original layout params and
 * the parent container, turns on caching, and installs the internal listeners through setListener,
 * which also starts a ConfigurationController. play picks either a url source or a VID/STS source,
 * and starts playback only once the whole storage permission group is granted. On rotation,
 * updatePlayerViewMode moves this view between its original parent and the activity's content
 * frame. Completion, error and prepared events are caught here and passed on to listeners
 * registered through this class.
 */
package com.player.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.SharePrefrenceUtil;
import com.aliyun.vodplayerview.view.speed.SpeedView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 视频封装
 */
public class VideoView extends AliyunVodPlayerView {
    private static final String TAG = VideoView.class.getSimpleName();
    private Context context;
    private boolean isLock = false;
    /**
     * Set by play; chooses the generic error text when no custom message was given.
     */
    private boolean isPlayLocalVideo = false;
    /**
     * Filled by the overridden setOnCompletionListener and walked by the single completion
     * listener that setListener installs on the base class.
     */
    private List<IAliyunVodPlayer.OnCompletionListener> onCompletionListeners = new ArrayList<>();
    private ConfigurationController configurationController;
    private ScreenStatusController screenStatusController;
    /**
     * Each entry is called with the rewritten message, after the error tip is shown.
     */
    private List<IAliyunVodPlayer.OnErrorListener> onErrorListeners = new ArrayList<>();
    private OnAutoGoOnPlayListener goOnPlayListener;
    /**
     * Optional error text passed to play; it overrides the built-in messages and is reset to empty
     * after each error.
     */
    private String msg = "";
    /**
     * 旋转角度
     */
    public int mRotate;
    /**
     * Single slot: each setOnPreparedListener call replaces it; it runs after the saved menu
     * settings are reapplied.
     */
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener1;
    /**
     * Captured in init before any move, and reused when the view goes back into parentView in
     * portrait.
     */
    private ViewGroup.LayoutParams layoutParams;
    private Activity activity;
    private ViewGroup parentView;
    /**
     * Child position inside parentView, remembered when leaving for landscape so that portrait
     * re-adds the view at the same spot; it starts at 0.
     */
    private int index = 0;
    private ViewStateCallback stateCallback;

    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow; only the
     * audio-becoming-noisy broadcast (headphones unplugged) acts, by pausing.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("alarm_alert") || action.equals(Intent.ACTION_SCREEN_OFF)) {
                // 闹钟和锁屏不做处理
            } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                Timber.d("耳机拔出");
                pause();
            }
        }
    };

    public VideoView(Context context) {
        super(context);
        this.context = context;
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setGoOnPlayListener(OnAutoGoOnPlayListener goOnPlayListener) {
        this.goOnPlayListener = goOnPlayListener;
    }

    /**
     * With parentFull null, the current parent is used, so the view must already be attached or
     * parentView stays null and layout switching is skipped.
     */
    public void init(Activity activity, int maxBuffer, ViewGroup parentFull) {
        this.activity = activity;
        this.layoutParams = getLayoutParams();
        if (parentFull == null) {
            parentFull = (ViewGroup) getParent();
        }
        this.parentView = parentFull;
        ViewParent parent = getParent();

        setKeepScreenOn(true);
        // 这个地方如果有这行代码，就是加上对应的视频缓存设置，如果没有这行代码就是禁用播放对应的视频缓存功能
        setPlayingCache(true, context.getCacheDir().getAbsolutePath() + "/zlPlayer_save_cache", 60 * 60, 500L);

        setTheme(Theme.Orange);
        setCirclePlay(false);
        setAutoPlay(true); //设置是否自动播放
        // A zero or negative maxBuffer leaves the player's own default in place.
        if (maxBuffer > 0) {
            setMaxBuffer(maxBuffer);
        }
        // Listeners are installed on every init call, and each call creates and registers a new
        // ConfigurationController.
        setListener();
        setReferer("http://www.videoapp.example/android");
    }

    public void init(Activity activity, int maxBuffer) {
        init(activity, maxBuffer, null);
    }

    public void play(AliyunVideoSource source) {
        play(source, "");
    }

    public void play(AliyunVideoSource source, String msg) {
        // Stored before playback starts so that an error raised for this source shows this text.
        this.msg = msg;
        // Deferred in a callback because it runs only after the permission request succeeds.
        VoidCallback voidCallback = () -> {
            if (!TextUtils.isEmpty(source.url)) {
                //按地址播放视频
                isPlayLocalVideo = !source.url.startsWith("http");
                AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                alsb.setSource(source.url);
                alsb.setCoverPath(source.coverUrl);
                alsb.setTitle(source.title);
                setLocalSource(alsb.build());
                Timber.d("播放视频 %s", source.url);
            } else {
                // With an empty url, the VID and credential fields are copied into an AliyunVidSts
                // source instead.
                isPlayLocalVideo = false;
                //播放点播视频
                AliyunVidSts vidSts = new AliyunVidSts();
                vidSts.setVid(source.vId);
                vidSts.setAkSceret(source.sceret);
                vidSts.setSecurityToken(source.token);
                vidSts.setAcId(source.id);
                vidSts.setTitle(source.title);
                setVidSts(vidSts);
                Timber.d("播放视频 %s", source.vId);
            }
            // The back button is hidden before start, matching the portrait layout.
            hideBack();
            start();
        };

        // A null activity (init not yet called) or a destroyed one means nothing plays; the call
        // is only logged.
        if (activity == null || activity.isDestroyed()) {
            Timber.e("错误的视频播放 activity 状态异常");
        } else {
            //请求存储权限
            XXPermissions.with(activity)
                    .constantRequest()
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // A partial grant (isAll false) does nothing at all, with no toast and
                            // no playback.
                            if (isAll) {
                                voidCallback.done();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // On denial the user is sent to the settings screen, and playback is
                            // not retried afterwards.
                            Toast.makeText(activity, "请打开权限", Toast.LENGTH_SHORT).show();
                            XXPermissions.gotoPermissionSettings(activity);
                        }
                    });
        }
    }

    /**
     * Scans the fields declared on the superclass of the runtime class. For the first field whose
     * type is exactly AliyunVodPlayer, it calls setMaxBufferDuration on that field's value through
     * reflection. It stops after that first match, and any reflection failure is logged rather
     * than thrown.
     */
    private void setMaxBuffer(int size) {
        try {
            Field[] fs = this.getClass().getSuperclass().getDeclaredFields();
            for (Field f : fs) {
                System.out.println(f);
                Class c = f.getType();
                Class c1 = AliyunVodPlayer.class;
                if (c == c1) {
                    Method m = f.getType().getMethod("setMaxBufferDuration", int.class);
                    f.setAccessible(true);
                    m.invoke(f.get(this), size);
                    return;
                }

            }
        } catch (Exception e) {
            Timber.e(e, "设置播放器MaxBuffer失败");
        }
    }

    /**
     * Same reflective lookup as setMaxBuffer, but calls setReferer on the matched player field.
     */
    private void setReferer(String referer) {
        try {
            Field[] fs = this.getClass().getSuperclass().getDeclaredFields();
            for (Field f : fs) {
                Class c = f.getType();
                Class c1 = AliyunVodPlayer.class;
                if (c == c1) {
                    Method m = f.getType().getMethod("setReferer", String.class);
                    f.setAccessible(true);
                    m.invoke(f.get(this), referer);
                    return;
                }
            }
        } catch (Exception e) {
            Timber.e(e, "设置播放器Referer失败");
        }
    }

    private void setListener() {
        configurationController = new ConfigurationController(getContext());
        configurationController.setOnRotateListener(new ConfigurationController.ConfigurationListener() {
            @Override
            public void onRotate(int degress) {
                // Full mode is read before any orientation change, so the 0-degree branch can tell
                // whether to stay fullscreen.
                boolean isFull = getScreenMode().equals(AliyunScreenMode.Full);
                Timber.d("onRotate: isFull:%s", isFull);
                // Any non-zero angle (90, 180 or 270) asks for sensor landscape. At 0, full mode
                // is re-entered if already full, and portrait is requested otherwise.
                if (degress != 0) {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    if (isFull) {
                        changeScreenMode(AliyunScreenMode.Full);
                    } else {
                        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                mRotate = degress;
                // The layout move depends on the resulting configuration orientation, not on
                // degress itself.
                updatePlayerViewMode();
            }
        });
        configurationController.startListen();
        // This controller only logs screen on and off events; no playback state changes here.
        screenStatusController = new ScreenStatusController(getContext());
        screenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {
                Timber.d("onScreenOn: ");
            }

            @Override
            public void onScreenOff() {
                Timber.d("onScreenOff: ");
            }
        });
        setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int code, int extra, String message) {
                Timber.e("视频播放错误 原始 %s|%s %s", code, extra, message);
                // Message precedence: the text given to play first, then a local-file text when
                // the source is local, otherwise a network text. For example, play(source) with a
                // file path yields "文件播放异常".
                if (msg != null && !"".equals(msg)) {
                    message = msg;
                } else if (isPlayLocalVideo) {
                    message = "文件播放异常";
                } else {
                    message = "网络异常，请切换4G或Wi-Fi重试";
                }
                Timber.e("视频播放错误 %s|%s %s", code, extra, message);
                showErrorTipView(code, extra, message);
                for (IAliyunVodPlayer.OnErrorListener l : onErrorListeners) {
                    l.onError(code, extra, message);
                }
                // Cleared so a later error does not reuse the message meant for this source.
                msg = "";
            }
        });

        // This goes straight to the base class because this class's own override only appends to
        // the list; it is the one listener that fans out to every list entry and skips nulls.
        super.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                for (IAliyunVodPlayer.OnCompletionListener l : onCompletionListeners) {
                    if (l != null) {
                        l.onCompletion();
                    }
                }
            }
        });

        Timber.d("视频播放完成监听设置");
        // This call hits the override, so the auto-continue handler becomes the first list entry
        // and runs before listeners added later.
        setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Timber.d("视频播放完成");
                // Auto-continue follows the saved loop menu choice; see isAutoContinuePlay.
                if (!isAutoContinuePlay()) {
                    // 未开启自动连播则不播放下一集
                    return;
                }
                if (goOnPlayListener != null) {
                    goOnPlayListener.goOnPlay();
                }
            }
        });

        // Bypasses the override so the base class gets this wrapper. On prepare, the saved full,
        // loop and speed menu choices are replayed through the inherited onMenuItemClickListener,
        // and then the caller's prepared listener runs.
        super.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                onMenuItemClickListener.onMenuClick(SharePrefrenceUtil.getPlayFull(sharedPreferences));
                onMenuItemClickListener.onMenuClick(SharePrefrenceUtil.getPlayLoop(sharedPreferences));
                onMenuItemClickListener.onMenuClick(SharePrefrenceUtil.getPlaySpeed(sharedPreferences));
                if (onPreparedListener1 != null) {
                    onPreparedListener1.onPrepared();
                }
            }
        });

    }

    /**
     * Reads the current configuration orientation rather than rotation degrees. It does nothing
     * when parentView is null, which happens when init ran without any parent.
     */
    private void updatePlayerViewMode() {
        if (parentView == null) {
            return;
        }
        Configuration mConfiguration = this.getContext().getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            hideBack();
            // If the view is already a child of parentView, nothing is done; this also avoids
            // adding the same view twice.
            int index = parentView.indexOfChild(this);
            if (index >= 0) {
                Timber.d("切换竖屏 已经添加了");
                return;
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setSystemUiVisibility(View.VISIBLE);
            ((ViewGroup) (activity.getWindow().getDecorView().findViewById(android.R.id.content))).removeView(this);
            // Put back at the saved index with the layout params captured in init.
            parentView.addView(this, this.index, layoutParams);
            if (stateCallback != null) {
                stateCallback.exitFullScreen();
            }
        } else if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            showBack();
            // The window goes fullscreen before the view moves, so the content frame already
            // covers the status bar area.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 19) {
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            final ViewGroup view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Padding is cleared so the player fills the whole content frame.
            view.setPadding(0, 0, 0, 0);
            // Saved before removal, only while the view is still a child of parentView.
            int childIndex = parentView.indexOfChild(this);
            if (childIndex >= 0) {
                this.index = childIndex;
            }
            // No-op when the view is not in parentView.
            parentView.removeView(this);

            // If the view still has a parent (for example, it already sits in the content frame
            // after an earlier landscape callback), the method stops instead of adding it again.
            if (getParent() != null) {
                return;
            }
            // -1 is MATCH_PARENT, so the player fills the content frame in both directions.
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            ((ViewGroup) (activity.getWindow().getDecorView().findViewById(android.R.id.content))).addView(this, params);
            if (stateCallback != null) {
                stateCallback.fullScreen();
            }
        }
    }

    private boolean isStrangePhone() {
        // True when Build.DEVICE matches a fixed list of device identifiers; two of the entries
        // also require a matching manufacturer.
        boolean strange = Build.DEVICE.equalsIgnoreCase("mx5") || Build.DEVICE.equalsIgnoreCase("Redmi Note2") || Build.DEVICE.equalsIgnoreCase("Z00A_1")
                || Build.DEVICE.equalsIgnoreCase("hwH60-L02") || Build.DEVICE.equalsIgnoreCase("hermes")
                || (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu"))
                || (Build.DEVICE.equalsIgnoreCase("m1metal") && Build.MANUFACTURER.equalsIgnoreCase("Meizu"));
        VcPlayerLog.e("abc1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + strange);
        return strange;
    }

    /**
     * Stops rotation broadcasts before the base class tears down the player.
     */
    @Override
    public void onDestroy() {
        if (configurationController != null) {
            configurationController.stopListen();
        }
        super.onDestroy();
    }

    /**
     * 通过反射隐藏播放器的返回按钮
     */
    public void hideBack() {
        Class playViewClass = this.getClass();
        try {
            // Reads a private superclass field by name, then a named field of that object, and
            // casts it to ImageView. If either name is missing, the exception is swallowed and
            // visibility is left as it was.
            Field playerField = playViewClass.getSuperclass().getDeclaredField("d");
            playerField.setAccessible(true);
            Object obj = playerField.get(this);
            Field impl = obj.getClass().getDeclaredField("f");
            impl.setAccessible(true);
            ImageView imageView = (ImageView) impl.get(obj);
            imageView.setVisibility(GONE);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
    }

    /**
     * 通过反射显示播放器的返回按钮
     */
    private void showBack() {
        Class playViewClass = this.getClass();
        try {
            // Same two-step reflective lookup as hideBack, but the ImageView is made visible.
            Field playerField = playViewClass.getSuperclass().getDeclaredField("d");
            playerField.setAccessible(true);
            Object obj = playerField.get(this);
            Field impl = obj.getClass().getDeclaredField("f");
            impl.setAccessible(true);
            ImageView imageView = (ImageView) impl.get(obj);
            imageView.setVisibility(VISIBLE);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
    }


    /**
     * Returns the base class's current position unchanged, in the base class's units.
     */
    public int getPlayProgress() {
        return getCurrentPosition();
    }

    public void setStateCallback(ViewStateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("alarm_alert");
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Uses the constructor's context, and must pair with the unregister in
        // onDetachedFromWindow.
        context.registerReceiver(mReceiver, filter);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        context.unregisterReceiver(mReceiver);
    }

    @Override
    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener onCompletionListener) {
        onCompletionListeners.add(onCompletionListener);
    }

    @Override
    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener onPreparedListener) {
        onPreparedListener1 = onPreparedListener;
    }

    /**
     * Appends to the error list; removeAllOnErrorListeners clears the whole list.
     */
    public void setOnErrorListeners(IAliyunVodPlayer.OnErrorListener onErrorListener) {
        onErrorListeners.add(onErrorListener);
    }

    /**
     * 移除所有异常监听
     */
    public void removeAllOnErrorListeners() {
        onErrorListeners.clear();
    }

    /**
     * 当前是否自动连播
     *
     * @return 是否自动连播
     */
    public boolean isAutoContinuePlay() {
        // True only when the saved loop choice equals SpeedView.MenuItem.LOOP.
        boolean isAutoPlay = SharePrefrenceUtil.getPlayLoop(sharedPreferences)
                == SpeedView.MenuItem.LOOP;
        return isAutoPlay;
    }

    public interface OnAutoGoOnPlayListener {
        /**
         * 播放下一条
         */
        void goOnPlay();
    }

}
