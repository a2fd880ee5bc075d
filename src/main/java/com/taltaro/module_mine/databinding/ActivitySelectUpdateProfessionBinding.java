/*
 * Base type for the profession-selection screen's layout binding. It exposes the included action
 * bar binding and holds the SelectUpdateProfessionVM the layout is bound to, through an abstract
 * setter and a plain getter. Static factories inflate the layout or bind an existing view. The
 * overloads without a component fill in the default binding component and defer to the deprecated
 * ones, which work through ViewDataBinding.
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
import com.taltaro.module_mine.ui.course_update.SelectUpdateProfessionVM;

/**
 * Binding of activity_select_update_profession.xml.
 */
public abstract class ActivitySelectUpdateProfessionBinding extends ViewDataBinding {
  /**
   * Binding of the included action bar layout, not a plain view.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  @Bindable
  protected SelectUpdateProfessionVM mVm;

  protected ActivitySelectUpdateProfessionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Ties the action bar to this binding's lifecycle and pending-work checks.
    setContainedBinding(this.actionBar);
  }

  /**
   * Left to the subclass, which owns the dirty tracking that a new model has to trigger.
   */
  public abstract void setVm(@Nullable SelectUpdateProfessionVM vm);

  @Nullable
  public SelectUpdateProfessionVM getVm() {
    // Null until setVm is called.
    return mVm;
  }

  @NonNull
  public static ActivitySelectUpdateProfessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectUpdateProfessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout with root as the parent and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivitySelectUpdateProfessionBinding>inflateInternal(inflater, R.layout.activity_select_update_profession, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectUpdateProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectUpdateProfessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the views are neither attached nor given parent layout params.
    return ViewDataBinding.<ActivitySelectUpdateProfessionBinding>inflateInternal(inflater, R.layout.activity_select_update_profession, null, false, component);
  }

  public static ActivitySelectUpdateProfessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectUpdateProfessionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, because the result is cast to this binding type.
    return (ActivitySelectUpdateProfessionBinding)bind(component, view, R.layout.activity_select_update_profession);
  }
}
