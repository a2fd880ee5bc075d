/*
 * Binds R.layout.activity_login_with_weixin to a LoginWithWeiXinVM through a nested cross-style
 * action bar, which is its only view field. The inflate overloads differ only in whether a parent
 * and a binding component are given, and every one ends at inflateInternal with this layout id.
 * bind wraps an already inflated root. A subclass implements setVm, and getVm returns the stored
 * mVm.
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
import com.taltaro.module_regist_login.ui.login_weixin.LoginWithWeiXinVM;

public abstract class ActivityLoginWithWeixinBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarCrossBinding actionBar;

  /**
   * Stays null until setVm stores a view model, and may be set back to null.
   */
  @Bindable
  protected LoginWithWeiXinVM mVm;

  protected ActivityLoginWithWeixinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionbarCrossBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // The included action bar becomes a child of this binding, so its rebind requests are routed
    // through this one.
    setContainedBinding(this.actionBar);
  }

  /**
   * An implementation must keep vm in mVm and schedule a rebind; a null vm is permitted.
   */
  public abstract void setVm(@Nullable LoginWithWeiXinVM vm);

  @Nullable
  public LoginWithWeiXinVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoginWithWeixinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginWithWeixinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout parameters.
    return ViewDataBinding.<ActivityLoginWithWeixinBinding>inflateInternal(inflater, R.layout.activity_login_with_weixin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginWithWeixinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginWithWeixinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters are applied.
    return ViewDataBinding.<ActivityLoginWithWeixinBinding>inflateInternal(inflater, R.layout.activity_login_with_weixin, null, false, component);
  }

  public static ActivityLoginWithWeixinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginWithWeixinBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of activity_login_with_weixin, because the layout id decides the
    // binding class returned.
    return (ActivityLoginWithWeixinBinding)bind(component, view, R.layout.activity_login_with_weixin);
  }
}
