/*
 * Declares the binding type for the item_tv_connect_device layout and exposes two text views, one
 * for the main text and one for a status. The constructor sets both final fields in the order
 * text, then textStatus. Callers get an instance by inflating the layout or by wrapping an
 * existing view with bind, with the default binding component in each case.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.item_tv_connect_device.
 */
public abstract class ItemTvConnectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textStatus;

  /**
   * A subclass must pass text first and textStatus second, and the field count goes unchanged to
   * ViewDataBinding.
   */
  protected ItemTvConnectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text,
      TextView textStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.textStatus = textStatus;
  }

  @NonNull
  public static ItemTvConnectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTvConnectDeviceBinding>inflateInternal(inflater, R.layout.item_tv_connect_device, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTvConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root.
    return ViewDataBinding.<ItemTvConnectDeviceBinding>inflateInternal(inflater, R.layout.item_tv_connect_device, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTvConnectDeviceBinding bind(@NonNull View view) {
    return (ItemTvConnectDeviceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_tv_connect_device);
  }
}
