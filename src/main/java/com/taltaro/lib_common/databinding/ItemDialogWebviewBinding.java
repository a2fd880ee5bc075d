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
 * Binding for R.layout.item_dialog_webview: a title over a WebView, meant as a MyAlertDialog custom
 * view for web content.
 */
public abstract class ItemDialogWebviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final WebView webView;

  protected ItemDialogWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.webView = webView;
  }

  @NonNull
  public static ItemDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogWebviewBinding>inflateInternal(inflater, R.layout.item_dialog_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root comes back detached, and its layout_* attributes are not applied.
    return ViewDataBinding.<ItemDialogWebviewBinding>inflateInternal(inflater, R.layout.item_dialog_webview, null, false, component);
  }

  public static ItemDialogWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_dialog_webview layout; the cast fails for any other.
    return (ItemDialogWebviewBinding)bind(component, view, R.layout.item_dialog_webview);
  }
}
