/*
 * Gives typed access to the layout R.layout.activity_login_with_phone2 and binds it to a
 * LoginWithPhoneVM. Its only view field is the included cross-style action bar, held as a nested
 * binding. Every inflate and bind overload ends at inflateInternal or bind with that one layout
 * id. A subclass implements setVm, and getVm returns whatever was stored in mVm.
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

public abstract class ActivityLoginWithPhone2Binding extends ViewDataBinding {
  @NonNull
  public final ActionbarCrossBinding actionBar;

  /**
   * Stays null until setVm stores a view model, and getVm returns it unchanged.
   */
  @Bindable
  protected LoginWithPhoneVM mVm;

  protected ActivityLoginWithPhone2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionbarCrossBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Makes the action bar a child of this binding, so a rebind that it requests is routed through
    // this one.
    setContainedBinding(this.actionBar);
  }

  /**
   * An implementation must store vm in mVm and schedule a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable LoginWithPhoneVM vm);

  @Nullable
  public LoginWithPhoneVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoginWithPhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginWithPhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only lends layout parameters and does not
    // receive the view.
    return ViewDataBinding.<ActivityLoginWithPhone2Binding>inflateInternal(inflater, R.layout.activity_login_with_phone2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginWithPhone2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginWithPhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the new root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityLoginWithPhone2Binding>inflateInternal(inflater, R.layout.activity_login_with_phone2, null, false, component);
  }

  public static ActivityLoginWithPhone2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginWithPhone2Binding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for the root view of activity_login_with_phone2, because the layout id decides
    // which binding class comes back.
    return (ActivityLoginWithPhone2Binding)bind(component, view, R.layout.activity_login_with_phone2);
  }
}
