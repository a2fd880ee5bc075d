/*
 * Exposes the three text views of item_integral_over_detail_total as public fields and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Inflate paths end in ViewDataBinding.inflateInternal and bind paths end in ViewDataBinding.bind,
 * both with R.layout.item_integral_over_detail_total. Overloads without a component first fetch
 * DataBindingUtil.getDefaultComponent(). The subclass fills the fields once, through the protected
 * constructor.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.R;

/**
 * Binding of item_integral_over_detail_total.xml.
 */
public abstract class ItemIntegralOverDetailTotalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textOver;

  @NonNull
  public final android.widget.TextView textGet;

  @NonNull
  public final android.widget.TextView textUse;

  /**
   * Stores the views the subclass located. The subclass passes 0 for _localFieldCount because
   * nothing observable is tracked.
   */
  protected ItemIntegralOverDetailTotalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textOver, android.widget.TextView textGet, android.widget.TextView textUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textOver = textOver;
    this.textGet = textGet;
    this.textUse = textUse;
  }

  @NonNull
  public static ItemIntegralOverDetailTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralOverDetailTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIntegralOverDetailTotalBinding>inflateInternal(inflater, R.layout.item_integral_over_detail_total, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntegralOverDetailTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralOverDetailTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemIntegralOverDetailTotalBinding>inflateInternal(inflater, R.layout.item_integral_over_detail_total, null, false, component);
  }

  public static ItemIntegralOverDetailTotalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntegralOverDetailTotalBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which assumes the view was inflated from this
    // layout.
    return (ItemIntegralOverDetailTotalBinding)bind(component, view, R.layout.item_integral_over_detail_total);
  }
}
