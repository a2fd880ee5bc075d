/*
 * Exposes the five views of the popup_item_share layout, two LinearLayouts and three TextViews, as
 * final fields. Static factories either inflate the layout, attached or detached, or bind a root
 * view that already exists. A concrete subclass finds the views and passes them to the protected
 * constructor in alphabetical field order.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.popup_item_share.
 */
public abstract class PopupItemShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutShareWx;

  @NonNull
  public final LinearLayout layoutShareWxPyq;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textRank;

  @NonNull
  public final TextView textTitle;

  /**
   * The parameter order is alphabetical by field name: layoutShareWx, layoutShareWxPyq, text,
   * textRank, textTitle. A subclass must match this order rather than the order of the views in
   * the layout.
   */
  protected PopupItemShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutShareWx,
      LinearLayout layoutShareWxPyq,
      TextView text,
      TextView textRank,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutShareWx = layoutShareWx;
    this.layoutShareWxPyq = layoutShareWxPyq;
    this.text = text;
    this.textRank = textRank;
    this.textTitle = textTitle;
  }

  @NonNull
  public static PopupItemShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is passed for both attached and detached
    // inflation.
    return ViewDataBinding.<PopupItemShareBinding>inflateInternal(inflater, R.layout.popup_item_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back unattached for the caller to
    // place.
    return ViewDataBinding.<PopupItemShareBinding>inflateInternal(inflater, R.layout.popup_item_share, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PopupItemShareBinding bind(@NonNull View view) {
    // The view must be the root of an inflated popup_item_share layout, otherwise the cast result
    // does not describe its children.
    return (PopupItemShareBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_item_share);
  }
}
