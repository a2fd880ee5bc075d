/*
 * Process-wide toast helper. One instance keeps the Application and a style, and show posts its
 * work to a main-thread Handler, so show may be called from any thread. init must run before show;
 * otherwise every message is silently dropped. Each toast is a fresh TextView whose colors, size,
 * padding and rounded background come from the style current at post time.
 */
package com.taltaro.lib_core.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.taltaro.lib_core.toast.style.ToastBlackStyle;

/**
 * 吐司：任意线程调用 show，在主线程按当前样式显示
 */
public final class T {

    private static final T INSTANCE = new T();
    /**
     * Bound to the main looper at construction, so posts from background threads run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application application;
    private ToastBlackStyle style = new ToastBlackStyle();

    private T() {
    }

    public static T instance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void initStyle(ToastBlackStyle style) {
        this.style = style;
    }

    public static void show(String text) {
        INSTANCE.showText(text);
    }

    private void showText(String text) {
        // Null or empty text is ignored, as is any call made before init.
        if (application == null || TextUtils.isEmpty(text)) {
            return;
        }
        handler.post(() -> {
            TextView view = new TextView(application);
            view.setText(text);
            view.setTextColor(style.getTextColor());
            view.setTextSize(style.getTextSize());
            view.setGravity(Gravity.CENTER);
            // The style's padding and corner radius are in dp and are scaled by display density.
            // For example, 16 dp at density 2.0 gives 32 px on the sides and 16 px on the top and
            // bottom.
            int padding = (int) (style.getPadding() * application.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(style.getBackgroundColor());
            background.setCornerRadius(style.getCornerRadius() * application.getResources().getDisplayMetrics().density);
            view.setBackground(background);
            Toast toast = new Toast(application);
            toast.setView(view);
            // Texts longer than 20 characters use the long duration; a text of exactly 20
            // characters still uses the short one.
            toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }
}
