/*
 * Gives typed access to the textWeek view and the layout_2 container of the
 * item_integral_over_detail layout, plus static factories. The inflate overloads call
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads cast the library's
 * binding for a view that already exists. The short overloads supply DataBindingUtil's default
 * component.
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
 * Binding of item_integral_over_detail.xml.
 */
public abstract class ItemIntegralOverDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textWeek;

  @NonNull
  public final android.widget.LinearLayout layout_2;

  /**
   * layout_2 keeps the name of its view id as it stands; both views arrive already cast from the
   * concrete binding.
   */
  protected ItemIntegralOverDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textWeek, android.widget.LinearLayout layout_2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textWeek = textWeek;
    this.layout_2 = layout_2;
  }

  @NonNull
  public static ItemIntegralOverDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root contributes only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralOverDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library registers for R.layout.item_integral_over_detail.
    return ViewDataBinding.<ItemIntegralOverDetailBinding>inflateInternal(inflater, R.layout.item_integral_over_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntegralOverDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralOverDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root comes back detached.
    return ViewDataBinding.<ItemIntegralOverDetailBinding>inflateInternal(inflater, R.layout.item_integral_over_detail, null, false, component);
  }

  public static ItemIntegralOverDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntegralOverDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from this layout.
    return (ItemIntegralOverDetailBinding)bind(component, view, R.layout.item_integral_over_detail);
  }
}
