/*
 * Declares the binding for the activity_binded_weixin layout, holding the included action bar
 * binding and a nullable BindedWeixinVM. The static inflate and bind factories all resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_binded_weixin. The overloads
 * without a component supply DataBindingUtil's default one. A subclass supplies setVm, which
 * stores the model and schedules the view refresh.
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
import com.taltaro.module_mine.ui.bind_weixin.BindedWeixinVM;

/**
 * Binding of activity_binded_weixin.xml.
 */
public abstract class ActivityBindedWeixinBinding extends ViewDataBinding {
  /**
   * Included action bar binding, made a contained binding in the constructor so it is treated as
   * part of this layout.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  /**
   * Stays null until setVm is called; the subclass reads it on each rebind.
   */
  @Bindable
  protected BindedWeixinVM mVm;

  protected ActivityBindedWeixinBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    setContainedBinding(this.actionBar);
  }

  public abstract void setVm(@Nullable BindedWeixinVM vm);

  @Nullable
  public BindedWeixinVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityBindedWeixinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindedWeixinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindedWeixinBinding>inflateInternal(inflater, R.layout.activity_binded_weixin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindedWeixinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no parent layout params and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindedWeixinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindedWeixinBinding>inflateInternal(inflater, R.layout.activity_binded_weixin, null, false, component);
  }

  /**
   * For a view already inflated from activity_binded_weixin.
   */
  public static ActivityBindedWeixinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindedWeixinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBindedWeixinBinding)bind(component, view, R.layout.activity_binded_weixin);
  }
}
