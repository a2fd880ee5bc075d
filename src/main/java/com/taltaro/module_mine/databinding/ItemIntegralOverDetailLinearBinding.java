/*
 * Gives typed access to the text and textNum views of the item_integral_over_detail_linear layout,
 * plus static factories. The inflate overloads delegate to ViewDataBinding.inflateInternal with
 * this layout id. The bind overloads cast the binding the library builds over an existing view.
 * The overloads without a component supply DataBindingUtil.getDefaultComponent().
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
 * Binding of item_integral_over_detail_linear.xml.
 */
public abstract class ItemIntegralOverDetailLinearBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView text;

  @NonNull
  public final android.widget.TextView textNum;

  /**
   * Stores the two views the concrete binding looked up, text first and then textNum.
   */
  protected ItemIntegralOverDetailLinearBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView text, android.widget.TextView textNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.textNum = textNum;
  }

  @NonNull
  public static ItemIntegralOverDetailLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false leaves adding the view to the caller, and root provides only layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralOverDetailLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The library inflates R.layout.item_integral_over_detail_linear and returns its registered
    // binding.
    return ViewDataBinding.<ItemIntegralOverDetailLinearBinding>inflateInternal(inflater, R.layout.item_integral_over_detail_linear, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntegralOverDetailLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralOverDetailLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent, so the root is returned detached.
    return ViewDataBinding.<ItemIntegralOverDetailLinearBinding>inflateInternal(inflater, R.layout.item_integral_over_detail_linear, null, false, component);
  }

  public static ItemIntegralOverDetailLinearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntegralOverDetailLinearBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from this layout.
    return (ItemIntegralOverDetailLinearBinding)bind(component, view, R.layout.item_integral_over_detail_linear);
  }
}
