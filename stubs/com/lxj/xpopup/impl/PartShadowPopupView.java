// Stand-in for XPopup (not served here in the version the app uses): a popup that opens right below its atView, with a dim background only beneath that view.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Popup anchored to {@code XPopup.Builder.atView}: the content hangs full-width from the bottom
 * edge of that view, and the screen below it is dimmed; the part above stays undimmed (touching it
 * counts as outside). Without an atView the content starts at the top of the window.
 */
public class PartShadowPopupView extends BasePopupView {

    private FrameLayout shadowArea;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(View content) {
        shadowArea = new FrameLayout(getContext());
        shadowArea.setBackgroundColor(SHADOW_COLOR);
        addView(shadowArea, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams params = frameParams(content);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP;
        shadowArea.addView(content, params);
    }

    /** Moves the dimmed area (and the content at its top) to start at the bottom of atView. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (shadowArea != null) {
            int top = 0;
            View atView = popupInfo.atView;
            if (atView != null && atView.isAttachedToWindow()) {
                int[] anchor = new int[2];
                int[] self = new int[2];
                atView.getLocationInWindow(anchor);
                getLocationInWindow(self);
                top = Math.max(0, anchor[1] + atView.getHeight() - self[1]);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shadowArea.getLayoutParams();
            params.topMargin = top;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
