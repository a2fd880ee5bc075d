/*
 * Binds R.layout.activity_login_with_phone to a LoginWithPhoneVM, the same view model type used
 * with activity_login_with_phone2. It exposes the included cross-style action bar as a nested
 * binding and nothing else from the view tree. All inflate and bind overloads route to the one
 * layout id, with or without an explicit binding component. A subclass provides setVm, and getVm
 * returns mVm.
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

import com.taltaro.lib_common.databinding.ActionbarCrossBinding;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.ui.login_phone.LoginWithPhoneVM;

public abstract class ActivityLoginWithPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarCrossBinding actionBar;

  /**
   * Holds the last value passed to setVm, which may be null.
   */
  @Bindable
  protected LoginWithPhoneVM mVm;

  protected ActivityLoginWithPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionbarCrossBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Ties the included action bar to this binding as its parent, so the action bar's rebind
    // requests pass through here.
    setContainedBinding(this.actionBar);
  }

  /**
   * Must record vm in mVm and request a rebind; null is allowed.
   */
  public abstract void setVm(@Nullable LoginWithPhoneVM vm);

  @Nullable
  public LoginWithPhoneVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoginWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, the root only supplies layout parameters and the view is not
    // attached to it.
    return ViewDataBinding.<ActivityLoginWithPhoneBinding>inflateInternal(inflater, R.layout.activity_login_with_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginWithPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root has no layout parameters from a container.
    return ViewDataBinding.<ActivityLoginWithPhoneBinding>inflateInternal(inflater, R.layout.activity_login_with_phone, null, false, component);
  }

  public static ActivityLoginWithPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginWithPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of activity_login_with_phone, because bind
    // picks the binding class from that layout id.
    return (ActivityLoginWithPhoneBinding)bind(component, view, R.layout.activity_login_with_phone);
  }
}
