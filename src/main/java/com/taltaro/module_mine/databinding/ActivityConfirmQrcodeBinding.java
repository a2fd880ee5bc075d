/*
 * Declares the binding for the activity_confirm_qrcode layout: the included action bar binding
 * plus a nullable ConfirmQrcodeVM. Every static factory reaches ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_confirm_qrcode. It uses DataBindingUtil's default component when the
 * caller gives none. The concrete subclass implements setVm, which records the model and requests
 * a rebind.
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
import com.taltaro.module_mine.ui.qrcode.ConfirmQrcodeVM;

/**
 * Binding of activity_confirm_qrcode.xml.
 */
public abstract class ActivityConfirmQrcodeBinding extends ViewDataBinding {
  /**
   * Binding of the included action bar; the constructor registers it as a contained binding so it
   * goes along with this binding.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  /**
   * Null until setVm is called; getVm returns whatever was last set, including null.
   */
  @Bindable
  protected ConfirmQrcodeVM mVm;

  protected ActivityConfirmQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    setContainedBinding(this.actionBar);
  }

  public abstract void setVm(@Nullable ConfirmQrcodeVM vm);

  @Nullable
  public ConfirmQrcodeVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityConfirmQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent only provides layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirmQrcodeBinding>inflateInternal(inflater, R.layout.activity_confirm_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirmQrcodeBinding>inflateInternal(inflater, R.layout.activity_confirm_qrcode, null, false, component);
  }

  public static ActivityConfirmQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base bind to this layout's binding type.
   */
  @Deprecated
  public static ActivityConfirmQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConfirmQrcodeBinding)bind(component, view, R.layout.activity_confirm_qrcode);
  }
}
