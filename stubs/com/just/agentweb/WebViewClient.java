// Stand-in for AgentWeb (not served here): the page client apps extend.
package com.just.agentweb;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import timber.log.Timber;

/**
 * The app's page client: an android.webkit.WebViewClient that, like AgentWeb's default client,
 * loads http(s), file, data, about and javascript links in the page and hands every other scheme
 * (weixin://, alipays://, tel:, intent:// ...) to the system as an ACTION_VIEW intent instead
 * (nothing happens when no app takes it). Everything else keeps the platform behaviour.
 */
public class WebViewClient extends android.webkit.WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return request != null && handleOtherScheme(view, request.getUrl());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url != null && handleOtherScheme(view, Uri.parse(url));
    }

    private static boolean handleOtherScheme(WebView view, Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null) {
            return false;
        }
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "file":
            case "data":
            case "about":
            case "javascript":
            case "blob":
                return false;
            default:
                break;
        }
        Context context = view.getContext();
        try {
            Intent intent = "intent".equalsIgnoreCase(scheme)
                    ? Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException | java.net.URISyntaxException | SecurityException e) {
            Timber.w("no app for %s", uri);
        }
        return true;
    }
}
