package com.taltaro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.R;

/**
 * Binding for R.layout.item_html_view, inflated by HtmlView into itself. Both views start gone:
 * HtmlView shows the WebView for tables (or when forced) and the TextView otherwise.
 */
public abstract class ItemHtmlViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final WebView webView;

  protected ItemHtmlViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.webView = webView;
  }

  @NonNull
  public static ItemHtmlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHtmlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHtmlViewBinding>inflateInternal(inflater, R.layout.item_html_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHtmlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHtmlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root comes back detached, and its layout_* attributes are not applied.
    return ViewDataBinding.<ItemHtmlViewBinding>inflateInternal(inflater, R.layout.item_html_view, null, false, component);
  }

  public static ItemHtmlViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHtmlViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_html_view layout; the cast fails for any other.
    return (ItemHtmlViewBinding)bind(component, view, R.layout.item_html_view);
  }
}
