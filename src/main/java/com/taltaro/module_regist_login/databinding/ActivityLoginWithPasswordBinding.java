/*
 * Gives typed access to the views of the password-login layout and to the LoginWithPasswordVM that
 * the layout binds to. Callers obtain an instance through one of the inflate overloads or through
 * bind, and every one of them resolves to R.layout.activity_login_with_password. A concrete
 * subclass supplies setVm and the update logic, and getVm reads back the stored view model. The
 * included action bar is held as a nested binding beside the two password EditTexts and their two
 * show-password icons.
 */
package com.taltaro.module_regist_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.ui.login_pwd.LoginWithPasswordVM;

public abstract class ActivityLoginWithPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etNewPasswordAgain;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final ImageView ivShowPasswordAgain;

  /**
   * Holds whatever setVm last stored, which may be null; getVm returns it as is.
   */
  @Bindable
  protected LoginWithPasswordVM mVm;

  protected ActivityLoginWithPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar, EditText etNewPassword, EditText etNewPasswordAgain,
      ImageView ivShowPassword, ImageView ivShowPasswordAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registering the included action bar as a contained binding makes it a child of this binding,
    // so a rebind that the action bar requests is routed through this one.
    setContainedBinding(this.actionBar);
    this.etNewPassword = etNewPassword;
    this.etNewPasswordAgain = etNewPasswordAgain;
    this.ivShowPassword = ivShowPassword;
    this.ivShowPasswordAgain = ivShowPasswordAgain;
  }

  /**
   * An implementation must store the view model in mVm and schedule a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable LoginWithPasswordVM vm);

  @Nullable
  public LoginWithPasswordVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoginWithPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so the result depends on any component set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginWithPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only lends layout parameters and the new view is
    // not added to it.
    return ViewDataBinding.<ActivityLoginWithPasswordBinding>inflateInternal(inflater, R.layout.activity_login_with_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginWithPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginWithPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root gets no layout parameters from any container.
    return ViewDataBinding.<ActivityLoginWithPasswordBinding>inflateInternal(inflater, R.layout.activity_login_with_password, null, false, component);
  }

  public static ActivityLoginWithPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginWithPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout, because bind uses the layout id to
    // choose which binding class to return.
    return (ActivityLoginWithPasswordBinding)bind(component, view, R.layout.activity_login_with_password);
  }
}
