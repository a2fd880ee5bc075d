// Stand-in for AgentWeb (not served here): builds the page view (WebView plus a thin progress bar) into the given parent and gives access to its settings, JS bridge, lifecycle and back navigation.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Entry point, used as
 * {@code AgentWeb.with(activity).setAgentWebParent(parent, lp).useDefaultIndicator()
 * .setWebView(webView).setWebViewClient(c).setWebChromeClient(cc).createAgentWeb().ready().go(url)}.
 * <p>
 * createAgentWeb() adds a frame holding the WebView (a new one when none was given) and, unless
 * closed, a thin progress bar on top to the parent with the given layout params, applies default
 * settings (JavaScript and DOM storage on) and installs the clients. The progress bar follows
 * {@link WebChromeClient#onProgressChanged} and hides at 100.
 */
public final class AgentWeb {

    private final Activity activity;
    private final WebCreator webCreator;
    private final IAgentWebSettings settings;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final JsAccessEntrace jsAccessEntrace;
    private final WebLifeCycle webLifeCycle;

    AgentWeb(CommonBuilder builder) {
        this.activity = builder.activity;
        this.webCreator = new WebCreator(builder.activity, builder.parent, builder.layoutParams,
                builder.webView, builder.useIndicator, builder.indicatorColor, builder.indicatorHeightDp);
        WebView webView = webCreator.getWebView();
        this.settings = new IAgentWebSettings.Default(webView);
        this.jsInterfaceHolder = new JsInterfaceHolder(webView);
        this.jsAccessEntrace = new JsAccessEntrace(webView);
        this.webLifeCycle = new WebLifeCycle(webView);

        WebViewClient client = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        WebChromeClient chromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        chromeClient.indicator = webCreator.getIndicator();
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }
        return new AgentBuilder(activity);
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Back key: goes back in the page history when it can and reports true (handled); any other
     * key, or no history, gives false.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return back();
        }
        return false;
    }

    /**
     * Goes back one page when the WebView has history; false when there is none.
     */
    public boolean back() {
        WebView webView = webCreator.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void clearWebCache() {
        WebView webView = webCreator.getWebView();
        if (webView != null) {
            webView.clearCache(true);
        }
    }

    public void destroy() {
        webLifeCycle.onDestroy();
    }

    /** Step 1: where the page goes. */
    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            if (parent == null) {
                throw new NullPointerException("parent can not be null");
            }
            return new IndicatorBuilder(new CommonBuilder(activity, parent, lp));
        }
    }

    /** Step 2: the progress indicator. */
    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            builder.useIndicator = true;
            return builder;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            builder.useIndicator = true;
            builder.indicatorColor = color;
            return builder;
        }

        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            builder.useIndicator = true;
            builder.indicatorColor = color;
            builder.indicatorHeightDp = heightDp;
            return builder;
        }

        public CommonBuilder closeIndicator() {
            builder.useIndicator = false;
            return builder;
        }
    }

    /** Step 3: WebView and clients, then createAgentWeb(). */
    public static final class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        boolean useIndicator = true;
        int indicatorColor = Color.parseColor("#1aad19");
        int indicatorHeightDp = 2;
        WebView webView;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = lp;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
