// Stand-in for AgentWeb (not served here): exposes Java objects to page scripts.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import java.util.Map;

/**
 * addJavaObject(name, object) makes object reachable from page scripts as window[name]; only
 * its {@code @JavascriptInterface} methods are callable. Objects take effect from the next page
 * load on, like WebView.addJavascriptInterface.
 */
public class JsInterfaceHolder {

    private final WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        if (name == null || object == null) {
            throw new NullPointerException("name and object can not be null");
        }
        webView.addJavascriptInterface(object, name);
        return this;
    }

    public JsInterfaceHolder addJavaObjects(Map<String, Object> objects) {
        for (Map.Entry<String, Object> entry : objects.entrySet()) {
            addJavaObject(entry.getKey(), entry.getValue());
        }
        return this;
    }
}
