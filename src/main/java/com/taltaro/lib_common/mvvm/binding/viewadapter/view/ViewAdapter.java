/*
 * Binding adapters that attach click and long-click commands to any View. Clicks are throttled per
 * view: the time of each click is kept in the view's own tag slot, keyed by its id, and a click
 * within CLICK_INTERVAL of the previous one is dropped. Every click, dropped or not, is still
 * reported to Sensors.
 */
package com.taltaro.lib_common.mvvm.binding.viewadapter.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;

import timber.log.Timber;

/**
 * View的适配器,用于绑定一些View的属性
 */
public class ViewAdapter {

    /**
     * Milliseconds between clicks that still counts as too fast.
     */
    public static final int CLICK_INTERVAL = 1000;

    /**
     * requireAll  是否需要绑定全部参数, false为否
     * onClickCommand 绑定的命令, 直接绑定给View的点击事件
     * isThrottleFirst 是否需要防止过快点击(未使用, 始终防止过快点击)
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand<View> clikcCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(v)) {
                    Timber.i("不可快速点击");
                } else {
                    clikcCommand.execute(view);
                }
                //调用神策方法
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 判断是否快速点击
     *
     * @param v 被点击的控件对象
     * @return boolean true 快速点击 false 并不是快速点击
     */
    private static boolean isDoubleClick(View v) {
        // 获取给控件设置的Tag
        Object tag = v.getTag(v.getId());
        // 上一次点击的时间
        long lastClickTime = 0;
        // With no stored time the baseline is 0, so the first click always passes, since
        // currentTime is far above 1000.
        if (tag != null) {
            lastClickTime = (long) tag;
        }
        // 获得当前点击的时间
        long currentTime = System.currentTimeMillis();
        // 赋值给Tag
        v.setTag(v.getId(), currentTime);
        return currentTime - lastClickTime < CLICK_INTERVAL;
    }

    /**
     * 看心意,不喜了, 一般都是用点击
     */
    @BindingAdapter("onLongClickCommand")
    public static void onLongClickCommand(View view, final BindingCommand clickCommand) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickCommand != null) {
                    clickCommand.execute();
                }
                // Returning true consumes the long press, so no click follows it; a null command
                // is allowed and does nothing.
                return true;
            }
        });
    }
}
