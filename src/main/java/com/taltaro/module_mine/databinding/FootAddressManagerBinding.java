/*
 * Typed binding for the foot_address_manager layout, which exposes no named views or variables.
 * Each inflate overload that takes no component fills in DataBindingUtil's default component, and
 * all of them reach inflateInternal with the same layout id. bind wraps a view that already holds
 * this layout.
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
 * Binding of foot_address_manager.xml.
 */
public abstract class FootAddressManagerBinding extends ViewDataBinding {
  protected FootAddressManagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The field count is passed straight through. The implementation gives 0 because it observes
    // nothing.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FootAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FootAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FootAddressManagerBinding>inflateInternal(inflater, R.layout.foot_address_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FootAddressManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FootAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root detached.
    return ViewDataBinding.<FootAddressManagerBinding>inflateInternal(inflater, R.layout.foot_address_manager, null, false, component);
  }

  public static FootAddressManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FootAddressManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for the given root view and casts it to this type.
    return (FootAddressManagerBinding)bind(component, view, R.layout.foot_address_manager);
  }
}
