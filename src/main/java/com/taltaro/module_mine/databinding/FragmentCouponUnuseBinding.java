/*
 * Typed binding for the fragment_coupon_unuse layout. It holds the bindable CouponUnuseVM slot and
 * the inflate and bind factories for that layout. Overloads that take no component use
 * DataBindingUtil's default component and call inflateInternal with
 * R.layout.fragment_coupon_unuse. The concrete subclass implements setVm to record the view model
 * and request a rebind.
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
import com.taltaro.module_mine.ui.coupon.CouponUnuseVM;

/**
 * Binding of fragment_coupon_unuse.xml.
 */
public abstract class FragmentCouponUnuseBinding extends ViewDataBinding {
  @Bindable
  protected CouponUnuseVM mVm;

  protected FragmentCouponUnuseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable CouponUnuseVM vm);

  @Nullable
  public CouponUnuseVM getVm() {
    // Returns null until a view model is set.
    return mVm;
  }

  @NonNull
  public static FragmentCouponUnuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouponUnuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentCouponUnuseBinding>inflateInternal(inflater, R.layout.fragment_coupon_unuse, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCouponUnuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouponUnuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached.
    return ViewDataBinding.<FragmentCouponUnuseBinding>inflateInternal(inflater, R.layout.fragment_coupon_unuse, null, false, component);
  }

  public static FragmentCouponUnuseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouponUnuseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for an existing fragment_coupon_unuse root view.
    return (FragmentCouponUnuseBinding)bind(component, view, R.layout.fragment_coupon_unuse);
  }
}
