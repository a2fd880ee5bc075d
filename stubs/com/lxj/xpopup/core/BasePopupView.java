// Stand-in for XPopup (not served here in the version the app uses): a popup shown as a full-window layer on the activity's decor view, with its content inflated from getImplLayoutId().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.annotation.NonNull;
import androidx.appcompat.view.WindowCallbackWrapper;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup: this FrameLayout is laid over the whole activity window (added to its decor view) and
 * holds the content inflated from {@link #getImplLayoutId()}. This base class centers the content
 * over a dim background; BottomPopupView, FullScreenPopupView and PartShadowPopupView place it
 * differently.
 *
 * <p>{@link #show()} inflates the content and calls {@link #onCreate()} the first time, then adds
 * the layer and calls {@link #onShow()}; {@link #dismiss()} removes it and calls
 * {@link #onDismiss()}. The popup is modal: touches outside the content dismiss it when
 * {@link PopupInfo#dismissOnTouchOutside} is set, and the back key (or the activity's
 * onBackPressed) dismisses it when {@link PopupInfo#dismissOnBackPressed} is set; both are
 * consumed either way. The back key is taken from the window before the activity sees it.
 */
public class BasePopupView extends FrameLayout {

    /** Color laid over the screen behind the content. */
    protected static final int SHADOW_COLOR = 0x7F000000;
    private static final long ANIMATION_MS = 200;

    /** Settings given by XPopup.Builder.asCustom; defaults when the popup is shown directly. */
    public PopupInfo popupInfo = new PopupInfo();

    private View content;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;
    /** Sees the window's key events before the activity does, so that back reaches the popup first. */
    private WindowCallbackWrapper backKey;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** Layout inflated as the popup's content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the content was inflated on the first show(); look up views here. */
    protected void onCreate() {
    }

    /** Called each time the popup has been shown. */
    protected void onShow() {
    }

    /** Called each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /**
     * Adds the freshly inflated content to this layer. The default centers it over a dim
     * background; subclasses place it differently.
     */
    protected void placeContent(View content) {
        FrameLayout.LayoutParams params = frameParams(content);
        params.gravity = Gravity.CENTER;
        addView(content, params);
        setBackgroundColor(SHADOW_COLOR);
    }

    /** The content's FrameLayout.LayoutParams as inflated (wrap_content when it has none). */
    protected static FrameLayout.LayoutParams frameParams(View content) {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            return (FrameLayout.LayoutParams) params;
        }
        if (params != null) {
            return new FrameLayout.LayoutParams(params);
        }
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows the popup over the activity of this view's context; does nothing while it is showing. */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup must be created with an Activity context");
        }
        if (activity.isFinishing()) {
            return this;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != decor) {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                placeContent(content);
            }
            onCreate();
        }
        showing = true;
        setVisibility(VISIBLE);
        animateIn();
        requestFocus();
        Window window = activity.getWindow();
        backKey = new WindowCallbackWrapper(window.getCallback()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                return showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        ? BasePopupView.this.dispatchKeyEvent(event) : super.dispatchKeyEvent(event);
            }
        };
        window.setCallback(backKey);
        if (activity instanceof OnBackPressedDispatcherOwner) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((OnBackPressedDispatcherOwner) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (popupInfo.autoOpenSoftInput) {
            openSoftInput();
        }
        onShow();
        return this;
    }

    /** Removes the popup from the screen; does nothing when it is not showing. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        animate().cancel();
        if (content != null) {
            content.animate().cancel();
        }
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        Window window = findActivity(getContext()).getWindow();
        if (window.getCallback() == backKey) {
            window.setCallback(backKey.getWrapped());
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    /** Whether the popup is showing (between show() and dismiss()). */
    public boolean isShow() {
        return showing;
    }

    private void animateIn() {
        setAlpha(0f);
        animate().alpha(1f).setDuration(ANIMATION_MS).start();
        if (content != null && popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            content.setScaleX(0.85f);
            content.setScaleY(0.85f);
            content.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_MS).start();
        }
    }

    private void openSoftInput() {
        final EditText edit = firstEditText(this);
        if (edit == null) {
            return;
        }
        edit.requestFocus();
        post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Touches that no content view consumed end here: a tap outside the content may dismiss. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside
                && isOutsideContent(event.getX(), event.getY())) {
            dismiss();
        }
        return true;
    }

    private boolean isOutsideContent(float x, float y) {
        if (content == null || content.getParent() == null) {
            return true;
        }
        Rect rect = new Rect(0, 0, content.getWidth(), content.getHeight());
        offsetDescendantRectToMyCoords(content, rect);
        return !rect.contains((int) x, (int) y);
    }
}
