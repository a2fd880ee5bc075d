// Stand-in for AgentWeb (not served here): runs script in the current page.
package com.just.agentweb;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * callJs(js) evaluates js in the page. quickCallJs(method, params...) calls a page function with
 * string arguments: quickCallJs("zlapi.callback", "k1", "{...}") runs
 * {@code zlapi.callback('k1','{...}')}, each argument quoted as a JS string literal. Calls from
 * another thread are posted to the main thread.
 */
public class JsAccessEntrace {

    private final WebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    public void callJs(String js) {
        callJs(js, null);
    }

    public void callJs(String js, ValueCallback<String> callback) {
        if (js == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> callJs(js, callback));
            return;
        }
        webView.evaluateJavascript(js, callback);
    }

    public void quickCallJs(String method, String... params) {
        quickCallJs(method, null, params);
    }

    public void quickCallJs(String method) {
        quickCallJs(method, (String[]) null);
    }

    public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
        StringBuilder sb = new StringBuilder(method).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(quote(params[i]));
            }
        }
        sb.append(')');
        callJs(sb.toString(), callback);
    }

    /** A JS string literal holding s ('null' → the JS value null). */
    static String quote(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(s.length() + 2).append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\'': sb.append("\\'"); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }
}
