/*
 * Abstract binding type for the main settings layout, exposing the included action bar binding, a
 * bindable MainSettingVM slot and static factories. setVm is left to the concrete class so it can
 * mark its dirty flags and schedule a pass. getVm just returns the stored field, which starts as
 * null. The inflate overloads all reach inflateInternal with activity_main_setting, filling in the
 * default component where the caller gives none.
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
import com.taltaro.module_mine.ui.setting.MainSettingVM;

/**
 * Binding of activity_main_setting.xml.
 */
public abstract class ActivityMainSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  /**
   * Written by setVm in the concrete class and read during executeBindings to pick up the view
   * model's adapter command.
   */
  @Bindable
  protected MainSettingVM mVm;

  protected ActivityMainSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Makes the action bar binding route its rebind requests through this binding.
    setContainedBinding(this.actionBar);
  }

  public abstract void setVm(@Nullable MainSettingVM vm);

  @Nullable
  public MainSettingVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMainSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainSettingBinding>inflateInternal(inflater, R.layout.activity_main_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root element's layout parameters are not applied and nothing is
    // attached.
    return ViewDataBinding.<ActivityMainSettingBinding>inflateInternal(inflater, R.layout.activity_main_setting, null, false, component);
  }

  public static ActivityMainSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainSettingBinding)bind(component, view, R.layout.activity_main_setting);
  }
}
