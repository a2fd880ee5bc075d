/*
 * Declares the bind-weixin screen's binding: a typed handle to the included action bar, the
 * bindable BindWeixinVM, and static factories that inflate activity_bind_weixin or attach to an
 * already inflated root. Overloads without a component pass DataBindingUtil's default component.
 * The concrete subclass supplies setVm and the view updates.
 */
package com.taltaro.module_regist_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.ui.bind_weixin.BindWeixinVM;

/**
 * Binding for activity_bind_weixin. Only the included action bar gets a field; any other view
 * must be looked up from the root.
 */
public abstract class ActivityBindWeixinBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @Bindable
  protected BindWeixinVM mVm;

  /**
   * Stores the action bar and registers it as a contained binding of this one.
   */
  protected ActivityBindWeixinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    setContainedBinding(this.actionBar);
  }

  /**
   * Implemented by the subclass, which stores vm, marks it dirty and schedules a rebind.
   */
  public abstract void setVm(@Nullable BindWeixinVM vm);

  @Nullable
  public BindWeixinVM getVm() {
    return mVm;
  }

  /**
   * attachToRoot follows LayoutInflater: when it is true, the inflated layout is added to root.
   */
  @NonNull
  public static ActivityBindWeixinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindWeixinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindWeixinBinding>inflateInternal(inflater, R.layout.activity_bind_weixin, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout is not attached anywhere and the caller must add it.
   */
  @NonNull
  public static ActivityBindWeixinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindWeixinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindWeixinBinding>inflateInternal(inflater, R.layout.activity_bind_weixin, null, false, component);
  }

  /**
   * Binds an existing root view using the default component.
   */
  public static ActivityBindWeixinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindWeixinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked, so the view must be the root of an activity_bind_weixin layout.
    return (ActivityBindWeixinBinding)bind(component, view, R.layout.activity_bind_weixin);
  }
}
