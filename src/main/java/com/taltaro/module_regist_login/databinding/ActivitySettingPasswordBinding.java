/*
 * Gives typed access to the activity_setting_password layout: an included default action bar,
 * three EditText fields, two ImageViews, a LinearLayout and a SettingPasswordVM variable. A
 * subclass fills the view fields through the constructor and implements setVm. The inflate and
 * bind overloads resolve this layout id through the ViewDataBinding helpers, so callers get that
 * subclass back typed as this class.
 */
package com.taltaro.module_regist_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.ui.setting_pwd.SettingPasswordVM;

/**
 * Holds the views of activity_setting_password. The included action bar is exposed as its own
 * binding; the eye icons and the customer-service row are handled by the activity.
 */
public abstract class ActivitySettingPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etNewPasswordAgain;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final ImageView ivShowPasswordAgain;

  @NonNull
  public final LinearLayout llService;

  @Bindable
  protected SettingPasswordVM mVm;

  protected ActivitySettingPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      EditText etNewPassword,
      EditText etNewPasswordAgain,
      EditText etPhone,
      ImageView ivShowPassword,
      ImageView ivShowPasswordAgain,
      LinearLayout llService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registering the included bar as contained routes its rebind requests through this binding;
    // the other views are plain references set once and never replaced.
    setContainedBinding(this.actionBar);
    this.etNewPassword = etNewPassword;
    this.etNewPasswordAgain = etNewPasswordAgain;
    this.etPhone = etPhone;
    this.ivShowPassword = ivShowPassword;
    this.ivShowPasswordAgain = ivShowPasswordAgain;
    this.llService = llService;
  }

  public abstract void setVm(@Nullable SettingPasswordVM vm);

  @Nullable
  public SettingPasswordVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the default from DataBindingUtil is used, which stays null
    // unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingPasswordBinding>inflateInternal(inflater, R.layout.activity_setting_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated detached, with no parent, so the caller adds the root view to a
    // window or container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingPasswordBinding>inflateInternal(inflater, R.layout.activity_setting_password, null, false, component);
  }

  /**
   * bind wraps a view that is already inflated; it is meant for the root of an
   * activity_setting_password layout.
   */
  public static ActivitySettingPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked, so the view must be the root of an activity_setting_password layout.
    return (ActivitySettingPasswordBinding)bind(component, view, R.layout.activity_setting_password);
  }
}
