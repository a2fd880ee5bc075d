/*
 * Declares the typed binding for the service-setting layout: the included action bar binding, the
 * bindable ServiceSettingVM slot, and factory methods that inflate or attach the layout. Each
 * inflate overload that takes no component supplies DataBindingUtil's default component and leads
 * to inflateInternal with R.layout.activity_service_setting. bind wraps a view that already holds
 * this layout. Subclasses implement setVm, which stores the new view model and requests a rebind.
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
import com.taltaro.module_mine.ui.setting.ServiceSettingVM;

/**
 * Binding of activity_service_setting.xml.
 */
public abstract class ActivityServiceSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  @Bindable
  protected ServiceSettingVM mVm;

  protected ActivityServiceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registering the action bar as a contained binding ties it to this binding's lifecycle and
    // rebind handling.
    setContainedBinding(this.actionBar);
  }

  public abstract void setVm(@Nullable ServiceSettingVM vm);

  @Nullable
  public ServiceSettingVM getVm() {
    // Returns whatever setVm last stored, and null before any view model is set.
    return mVm;
  }

  @NonNull
  public static ActivityServiceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout params and the new view is not
    // added to it.
    return ViewDataBinding.<ActivityServiceSettingBinding>inflateInternal(inflater, R.layout.activity_service_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This passes a null parent and attachToRoot false, so the returned root has no parent.
    return ViewDataBinding.<ActivityServiceSettingBinding>inflateInternal(inflater, R.layout.activity_service_setting, null, false, component);
  }

  public static ActivityServiceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_service_setting layout. The binding found or
    // created for it is cast to this type.
    return (ActivityServiceSettingBinding)bind(component, view, R.layout.activity_service_setting);
  }
}
