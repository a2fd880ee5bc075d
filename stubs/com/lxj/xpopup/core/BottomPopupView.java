// Stand-in for XPopup (not served here in the version the app uses): a popup whose content sits full-width at the bottom of the screen over a dim background.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** Popup whose content spans the screen width at the bottom, over a dim background. */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(View content) {
        FrameLayout.LayoutParams params = frameParams(content);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        addView(content, params);
        setBackgroundColor(SHADOW_COLOR);
    }
}
