// Stand-in for AgentWeb (not served here): puts the WebView and its progress bar into the parent.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds the page's views: a FrameLayout added to the parent with the caller's layout params
 * (match_parent both ways when none), the WebView filling it, and an optional thin horizontal
 * progress bar along its top edge.
 */
public class WebCreator {

    private final WebView webView;
    private final FrameLayout frame;
    private final ProgressBar indicator;

    WebCreator(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp, WebView webView,
               boolean useIndicator, int indicatorColor, int indicatorHeightDp) {
        this.webView = webView != null ? webView : new WebView(activity);
        frame = new FrameLayout(activity);
        if (this.webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
        }
        frame.addView(this.webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (useIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgress(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
            }
            int height = (int) (indicatorHeightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
            frame.addView(indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, height), Gravity.TOP));
            indicator.setVisibility(View.GONE);
        } else {
            indicator = null;
        }
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        parent.addView(frame, lp);
    }

    public WebView getWebView() {
        return webView;
    }

    /** The frame added to the parent. */
    public FrameLayout getWebParentLayout() {
        return frame;
    }

    /** The progress bar, or null when the indicator is closed. */
    public ProgressBar getIndicator() {
        return indicator;
    }
}
