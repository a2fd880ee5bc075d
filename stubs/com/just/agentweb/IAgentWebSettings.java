// Stand-in for AgentWeb (not served here): access to the WebView's settings, with AgentWeb's defaults applied.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The page's settings. The default applies what pages of the app expect: JavaScript, DOM
 * storage and database on, wide viewport, no zoom controls, mixed content allowed.
 */
public interface IAgentWebSettings {

    WebSettings getWebSettings();

    class Default implements IAgentWebSettings {
        private final WebSettings settings;

        Default(WebView webView) {
            settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setDefaultTextEncodingName("utf-8");
        }

        @Override
        public WebSettings getWebSettings() {
            return settings;
        }
    }
}
