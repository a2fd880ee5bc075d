package com.taltaro.lib_common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.taltaro.lib_common.R;

import timber.log.Timber;

/**
 * Base of the app's popups.
 * <ul>
 * <li>showFromBottom(content, activity) shows content as a full-width bottom sheet (wrap-content
 * height, focusable, closed by an outside touch or Back, sliding in from the bottom) over the
 * activity's window and dims that window (setBackgroundAlpha).</li>
 * <li>setBackgroundAlpha(activity) dims the activity's window, resumeBackgroundAlpha(activity)
 * restores it. A popup shown with showFromBottom restores it by itself on every dismissal, also
 * when a subclass sets its own dismiss listener (that listener still runs).</li>
 * </ul>
 */
public class PopupWindow extends android.widget.PopupWindow {

    /** Alpha of the activity window while it is dimmed behind a popup. */
    public static final float DIM_ALPHA = 0.5f;

    private Activity dimmedActivity;
    private OnDismissListener userDismissListener;

    /** The context comes from the content view once it is set. */
    public PopupWindow() {
        super();
        init();
    }

    public PopupWindow(Context context) {
        super(context);
        init();
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.setOnDismissListener(() -> {
            if (dimmedActivity != null) {
                resumeBackgroundAlpha(dimmedActivity);
                dimmedActivity = null;
            }
            if (userDismissListener != null) {
                userDismissListener.onDismiss();
            }
        });
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.userDismissListener = onDismissListener;
    }

    /**
     * Shows view at the bottom of activity's window and dims the window behind it. Nothing is
     * shown while already showing or when the activity is finishing. Without an activity the
     * popup is anchored to the window of the activity that view's context belongs to, and
     * nothing is dimmed.
     */
    public void showFromBottom(View view, Activity activity) {
        if (isShowing()) {
            return;
        }
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popWindow_anim_style);
        View parent = activity != null ? activity.getWindow().getDecorView() : windowAnchor(view);
        try {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (RuntimeException e) {
            Timber.e(e, "popup could not be shown");
            return;
        }
        if (activity != null) {
            setBackgroundAlpha(activity);
        }
    }

    /**
     * Dims activity's window to {@link #DIM_ALPHA}. The window is restored on this popup's next
     * dismissal, or by resumeBackgroundAlpha(activity).
     */
    public void setBackgroundAlpha(Activity activity) {
        dimmedActivity = activity;
        setBackgroundAlpha(activity, DIM_ALPHA);
    }

    /**
     * Sets the alpha of the activity's window (1 is fully opaque, nothing dimmed).
     */
    public void setBackgroundAlpha(Activity activity, float alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    private static View windowAnchor(View view) {
        Context context = view != null ? view.getContext() : null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow().getDecorView();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return view;
    }

    /**
     * Undoes the dimming: the activity's window is fully opaque again.
     */
    public void resumeBackgroundAlpha(Activity activity) {
        setBackgroundAlpha(activity, 1f);
    }
}
