/*
 * Runs a six-step network diagnostic and shows its progress in a step view. handleView registers
 * the six checks in order, and startTest runs them one by one on an io thread. Each check is timed
 * through the static CurTime and time fields, and a one-second pause follows each success. The
 * first check that returns false stops the run. Every check reports through setStep, which updates
 * the shared label array and redraws the view on the UI thread. isCheck stays true from the start
 * of a run until the chain emits or errors, so the button cannot start a second run meanwhile.
 */
package com.taltaro.module_mine.ui.network_check;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.NetworkUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityNetworkCheckBinding;
import com.taltaro.module_mine.utils.NetworkHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashSet;

import okhttp3.Request;
import okhttp3.Response;

@SensorsDataIgnoreTrackAppViewScreen
public class NetworkCheckActivity extends BaseActivity<ActivityNetworkCheckBinding, NetworkCheckVM> {
    /**
     * Holds the labels for steps 0 to 5, indexed in task order. reset fills them with waiting
     * text, and setStep overwrites one entry and then hands the whole array to the step view.
     */
    private String[] steps = new String[6];
    /**
     * Holds the start timestamp of the current check. Because it is static, every instance of this
     * activity shares it.
     */
    private static long CurTime;
    /**
     * Holds the elapsed milliseconds that endTime computes and the result labels print. For
     * example, CurTime 1000 and a current time of 1350 give 350.
     */
    private static long time;
    /**
     * LinkedHashSet keeps insertion order, so the checks run in the order handleView adds them,
     * and that order matches the step indexes 0 to 5.
     */
    private LinkedHashSet<TaskRunnable> task = new LinkedHashSet<>();
    private boolean isCheck;
    /**
     * These are HTML span prefixes placed around the status words in the labels, and each one is
     * closed with right.
     */
    private String left_blue = "<span style='color:#409EFF'>";
    private String left_red = "<span style='color:red'>";
    private String left_green = "<span style='color:green'>";
    private String right = "</span>";

    @Override
    public void initParam(Intent intent, Bundle saveInstanceState) {
        // Fills the labels before handleView draws them, so the first setStep(-1, ...) call shows
        // every step as waiting.
        reset();
    }

    @Override
    public int layoutId(Bundle saveInstanceState) {
        return R.layout.activity_network_check;
    }

    @Override
    public NetworkCheckVM bindViewModel(ActivityNetworkCheckBinding binding) {
        NetworkCheckVM vm = new NetworkCheckVM();
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("网络检测");
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.btnTest.setOnClickListener(v -> {
            if (!isCheck) {
                startTest();
            } else {
                T.show("正在检测");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A position of -1 redraws the view with the current labels and changes neither the labels
        // nor the highlighted position.
        setStep(-1, "当前网络:等待检测", R.drawable.attention);

        task.add(new TaskRunnable() {
            @Override
            public boolean run() {
                // Check 0 fails only when no network is available. If a network is available but
                // is neither Wi-Fi nor 4G, the label keeps its in-progress text, yet the check
                // still returns true.
                setStep(0, String.format("当前网络：%s检测中%s", left_blue, right), R.drawable.attention);
                if (NetworkUtils.isAvailable() == false) {
                    setStep(0, String.format("当前网络：%s不可用%s", left_red, right), R.drawable.uncomplted);
                    return false;
                } else {
                    if (NetworkUtils.isWifi()) {
                        setStep(0, "当前网络：Wifi", R.drawable.complted);
                    } else if (NetworkUtils.is4G()) {
                        setStep(0, "当前网络：4G", R.drawable.complted);
                    }
                }
                return true;
            }
        });
        task.add(new TaskRunnable() {
            @Override
            public boolean run() {
                setStep(1, String.format("DNS配置是否正常：%s检测中%s", left_blue, right), R.drawable.attention);
                // All three addresses are pinged even when the first answers, so the elapsed time
                // covers all three. The check passes if any one of them answers.
                boolean pingByDns1 = NetworkHelper.isAvailableByPing("114.114.114.114");
                boolean pingByDns2 = NetworkHelper.isAvailableByPing("8.8.8.8");
                boolean pingByDns3 = NetworkHelper.isAvailableByPing("119.29.29.29");
                endTime();
                if (pingByDns1 || pingByDns2 || pingByDns3) {
                    setStep(1, String.format("DNS配置是否正常:%s正常%s  耗时：%sms", left_green, right, time), R.drawable.complted);
                } else {
                    setStep(1, String.format("DNS配置是否正常:%s异常%s  耗时：%sms", left_red, right, time), R.drawable.uncomplted);
                    return false;
                }
                return true;
            }
        });
        task.add(new TaskRunnable() {
            @Override
            public boolean run() throws IOException{
                setStep(2, String.format("服务器连接是否正常：%s检测中%s", left_blue, right), R.drawable.attention);
                // Check 2 fails in three ways: the request throws, the HTTP status is not
                // successful, or the parsed code is not 0.
                Request fileRequest = new Request.Builder().url(CommonConstant.HOST_API + "/wxpub/api/subject_all?subject_type=0").get().build();
                Response ret;
                try {
                    ret = App.getOkHttpClient().newCall(fileRequest).execute();
                } catch (IOException e) {
                    endTime();
                    setStep(2, String.format("服务器连接是否正常:%s异常%s  耗时：%sms", left_red, right, time), R.drawable.uncomplted);
                    return false;
                }
                // execute returns once the response headers arrive, so the elapsed time does not
                // include reading the body.
                endTime();
                if (ret.isSuccessful() == false) {
                    ret.close();
                    setStep(2, String.format("服务器连接是否正常:%s异常%s  耗时：%sms", left_red, right, time), R.drawable.uncomplted);
                    return false;
                }
                String json = ret.body().string();
                HttpResult httpResult = App.getGson().fromJson(json, HttpResult.class);
                // An HTTP success still counts as a failure unless the JSON code is exactly 0.
                if (httpResult.getCode() != 0) {
                    setStep(2, String.format("服务器连接是否正常:%s异常%s  耗时：%sms", left_red, right, time), R.drawable.uncomplted);
                    return false;
                }
                setStep(2, String.format("服务器连接是否正常:%s正常%s  耗时：%sms", left_green, right, time), R.drawable.complted);
                return true;
            }
        });
        task.add(new TaskRunnable() {
            @Override
            public boolean run() {
                setStep(3, String.format("视频播放地址连接是否正常:%s检测中%s", left_blue, right), R.drawable.attention);
                // Check 3 only resolves the video host name through NetworkHelper and sends no
                // request to it.
                boolean pingByDns = NetworkHelper.isAvailableByDns("vod.lessons.example");
                endTime();
                if (pingByDns) {
                    setStep(3, String.format("视频播放地址连接是否正常:%s正常%s  耗时：%sms", left_green, right, time), R.drawable.complted);
                } else {
                    setStep(3, String.format("视频播放地址连接是否正常:%s异常%s  耗时：%sms", left_red, right, time), R.drawable.uncomplted);
                    return false;
                }
                return true;
            }
        });
        task.add(new TaskRunnable() {
            @Override
            public boolean run() {
                setStep(4, String.format("视频鉴权地址连接是否正常:%s检测中%s", left_blue, right), R.drawable.attention);
                // Check 4 resolves the authorization host the same way check 3 does.
                boolean pingByDns1 = NetworkHelper.isAvailableByDns("vod.cn-shanghai.aliyuncs.com");
                endTime();
                if (pingByDns1) {
                    setStep(4, String.format("视频鉴权地址连接是否正常:%s正常%s  耗时：%sms", left_green, right, time), R.drawable.complted);
                } else {
                    setStep(4, String.format("视频鉴权地址连接是否正常:%s异常%s  耗时：%sms", left_red, right, time), R.drawable.uncomplted);
                    return false;
                }
                return true;
            }
        });
        task.add(new TaskRunnable() {
            @Override
            public boolean run()  throws IOException{
                setStep(5, String.format("备用服务器连接是否正常：%s检测中%s", left_blue, right), R.drawable.attention);
                // The fallback host depends on the package this build ships as (or follows the shenji.host setting).
                String host = System.getProperty("shenji.host", "com.taltaro.shenji".equals(CommonConstant.PACKAGE_NAME)
                        ? "http://audit.lessons.example"
                        : "http://m.lessons.example");
                Request fileRequest = new Request.Builder().url(String.format("%s/wxpub/api/subject_all?subject_type=0", host)).get().build();
                Response ret = null;
                try {
                    ret = App.getOkHttpClient().newCall(fileRequest).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                endTime();
                // A null ret means the call threw. A non-null ret that is not successful is closed
                // before the failure is reported.
                if (ret == null || ret.isSuccessful() == false) {
                    if (ret != null) {
                        ret.close();
                    }
                    setStep(5, String.format("备用服务器连接是否正常:%s异常%s  耗时：%sms", left_red, right, time), R.drawable.uncomplted);
                    return false;
                }
                String json = ret.body().string();
                HttpResult httpResult = App.getGson().fromJson(json, HttpResult.class);
                // As in check 2, only JSON code 0 counts as success.
                if (httpResult.getCode() != 0) {
                    setStep(5, String.format("备用服务器连接是否正常:%s异常%s  耗时：%sms", left_red, right, time), R.drawable.uncomplted);
                    return false;
                }
                setStep(5, String.format("备用服务器连接是否正常:%s正常%s  耗时：%sms", left_green, right, time), R.drawable.complted);
                return true;
            }
        });
    }

    /**
     * Restores every label to its waiting text. It does not redraw the view; the next setStep call
     * does.
     */
    private void reset() {
        steps[0] = "当前网络:等待检测";
        steps[1] = "DNS配置是否正常：等待检测";
        steps[2] = "服务器连接是否正常：等待检测";
        steps[3] = "视频播放地址连接是否正常：等待检测";
        steps[4] = "视频鉴权地址连接是否正常：等待检测";
        steps[5] = "备用服务器连接是否正常：等待检测";
    }

    private void startTest() {
        reset();
        binding.btnTest.setText("检测中...");
        isCheck = true;
        // Observable.just(0) emits once, so the whole check sequence runs a single time in
        // doOnNext on an io thread.
        Observable.just(0).subscribeOn(Schedulers.io())
                .doOnNext(o -> {
                    for (TaskRunnable runnable : task) {
                        // Each check gets a fresh start time, so time measures only that check.
                        startTime();
                        // A false result breaks the loop and leaves the later steps at their
                        // waiting text. A thrown IOException or an interrupted sleep ends the
                        // chain in doOnError.
                        if (runnable.run() == true) {
                            // The one-second pause follows every successful check, including the
                            // last one, before onNext fires.
                            Thread.sleep(1000);
                            continue;
                        }
                        break;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    isCheck = false;
                    binding.btnTest.setText("重新检测");
                })
                .as(RxUtils.autoDisposeConverter(this, Lifecycle.Event.ON_DESTROY))
                .subscribe(new CommonObserver<Integer>() {
                    @Override
                    public void onNext(Integer o) {
                        // This runs once on the main thread, after the loop finishes or breaks.
                        isCheck = false;
                        binding.btnTest.setText("重新检测");
                    }
                });
    }

    /**
     * Checks call this from the io thread, so the label write and the redraw are posted to the UI
     * thread, and steps is only written there.
     */
    private void setStep(final int position, final String text, final int drawable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (position != -1) {
                    steps[position] = text;
                }
                // The whole step view is reconfigured on each call. The attention icon is the
                // drawable passed in, so it shows the reported step as in progress, passed or
                // failed.
                binding.stepview.reverseDraw(false)
                        .setStepViewTexts(Arrays.asList(steps))
                        .setLinePaddingProportion(0.85f)
                        .setStepsViewIndicatorCompletedLineColor(App.getSafeColor(R.color.textActiveBlue))
                        .setStepsViewIndicatorUnCompletedLineColor(App.getSafeColor(R.color.labelGrey))
                        .setStepViewComplectedTextColor(App.getSafeColor(R.color.textTitle))
                        .setStepViewUnComplectedTextColor(App.getSafeColor(R.color.labelGrey))
                        .setStepsViewIndicatorCompleteIcon(App.getSafeDrawable(R.drawable.complted))
                        .setStepsViewIndicatorDefaultIcon(App.getSafeDrawable(R.drawable.default_icon))
                        .setStepsViewIndicatorAttentionIcon(App.getSafeDrawable(drawable));
                if (position != -1) {
                    // Moves the highlight to the step being reported.
                    binding.stepview.setStepsViewIndicatorComplectingPosition(position);
                }
            }
        });
    }

    private void startTime() {
        CurTime = System.currentTimeMillis();
    }

    private void endTime() {
        // For example, with CurTime at 5000 and a current time of 5200, time becomes 200 and
        // CurTime becomes the current time.
        time = System.currentTimeMillis() - CurTime;
        // Restarting the clock means a second endTime call without startTime measures only the
        // interval since the first call.
        CurTime = System.currentTimeMillis();
    }

    // A check step; returning false stops the remaining steps.
    interface TaskRunnable {
        /**
         * An IOException thrown here escapes the loop in doOnNext and reaches doOnError.
         */
        boolean run() throws IOException;
    }

    @Override
    public String getScreenUrl() {
        return null;
    }
}
