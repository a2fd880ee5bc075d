// Stand-in for AgentWeb (not served here): the chrome client apps extend; it drives the progress bar.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * The app's chrome client: an android.webkit.WebChromeClient whose onProgressChanged also moves
 * AgentWeb's progress bar (shown while loading, hidden at 100). Subclasses call super.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    /** Set by AgentWeb; null when the indicator is closed. */
    ProgressBar indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
