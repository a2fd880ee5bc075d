// Stand-in for AgentWeb (not served here): passes the screen's lifecycle on to the WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * onPause/onResume pause and resume the page (and the WebView timers); onDestroy stops loading,
 * takes the WebView out of its parent and destroys it. Calls after onDestroy do nothing.
 */
public class WebLifeCycle {

    private WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    public void onDestroy() {
        WebView view = webView;
        if (view == null) {
            return;
        }
        webView = null;
        view.stopLoading();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.removeAllViews();
        view.destroy();
    }
}
