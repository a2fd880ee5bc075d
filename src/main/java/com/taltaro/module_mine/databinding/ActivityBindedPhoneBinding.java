/*
 * Declares the binding for the activity_binded_phone layout. It holds the included action bar
 * binding and a nullable BindedPhoneVM, and offers static factories that inflate or bind that
 * layout. Setting the model and refreshing views are left to the concrete subclass through setVm.
 * Each factory without a component argument passes DataBindingUtil's default component, and every
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_binded_phone.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.R;
import com.taltaro.module_mine.ui.bind_phone.BindedPhoneVM;

/**
 * Binding of activity_binded_phone.xml.
 */
public abstract class ActivityBindedPhoneBinding extends ViewDataBinding {
  /**
   * Binding of the included action bar; the constructor registers it as contained so it is handled
   * as part of this binding.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  /**
   * Null until setVm runs; getVm returns it, and the subclass reads it on each rebind.
   */
  @Bindable
  protected BindedPhoneVM mVm;

  protected ActivityBindedPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    setContainedBinding(this.actionBar);
  }

  public abstract void setVm(@Nullable BindedPhoneVM vm);

  @Nullable
  public BindedPhoneVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityBindedPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params and the returned root stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindedPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindedPhoneBinding>inflateInternal(inflater, R.layout.activity_binded_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindedPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindedPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindedPhoneBinding>inflateInternal(inflater, R.layout.activity_binded_phone, null, false, component);
  }

  public static ActivityBindedPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindedPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBindedPhoneBinding)bind(component, view, R.layout.activity_binded_phone);
  }
}
