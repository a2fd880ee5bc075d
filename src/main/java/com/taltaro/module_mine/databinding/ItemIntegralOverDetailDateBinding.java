/*
 * Gives typed access to the single textDate view of the item_integral_over_detail_date layout,
 * plus static factories. The inflate overloads end in ViewDataBinding.inflateInternal with this
 * layout id. The bind overloads cast the library's binding for an existing view. The overloads
 * without a component use DataBindingUtil's default component.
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
 * Binding of item_integral_over_detail_date.xml.
 */
public abstract class ItemIntegralOverDetailDateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textDate;

  /**
   * Receives textDate already looked up and cast by the concrete binding and stores it unchecked.
   */
  protected ItemIntegralOverDetailDateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textDate = textDate;
  }

  @NonNull
  public static ItemIntegralOverDetailDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, the inflated root is not added and root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralOverDetailDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding registered for R.layout.item_integral_over_detail_date.
    return ViewDataBinding.<ItemIntegralOverDetailDateBinding>inflateInternal(inflater, R.layout.item_integral_over_detail_date, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntegralOverDetailDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralOverDetailDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root.
    return ViewDataBinding.<ItemIntegralOverDetailDateBinding>inflateInternal(inflater, R.layout.item_integral_over_detail_date, null, false, component);
  }

  public static ItemIntegralOverDetailDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntegralOverDetailDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout for the library's binding to match this type.
    return (ItemIntegralOverDetailDateBinding)bind(component, view, R.layout.item_integral_over_detail_date);
  }
}
