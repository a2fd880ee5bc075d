package com.taltaro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.R;
import com.taltaro.lib_common.view.HtmlView;

/**
 * Binding for R.layout.item_dialog_customer_htmlview: a title over an HtmlView, handed to
 * MyAlertDialog.setCustomView to show rich text such as withdrawal rules.
 */
public abstract class ItemDialogCustomerHtmlviewBinding extends ViewDataBinding {
  @NonNull
  public final HtmlView text;

  @NonNull
  public final TextView textTitle;

  protected ItemDialogCustomerHtmlviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlView text, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemDialogCustomerHtmlviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogCustomerHtmlviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogCustomerHtmlviewBinding>inflateInternal(inflater, R.layout.item_dialog_customer_htmlview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogCustomerHtmlviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogCustomerHtmlviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root comes back detached, and its layout_* attributes are not applied.
    return ViewDataBinding.<ItemDialogCustomerHtmlviewBinding>inflateInternal(inflater, R.layout.item_dialog_customer_htmlview, null, false, component);
  }

  public static ItemDialogCustomerHtmlviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogCustomerHtmlviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_dialog_customer_htmlview layout; the cast fails for any other.
    return (ItemDialogCustomerHtmlviewBinding)bind(component, view, R.layout.item_dialog_customer_htmlview);
  }
}
