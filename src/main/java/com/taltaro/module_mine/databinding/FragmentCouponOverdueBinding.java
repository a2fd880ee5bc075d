/*
 * Typed binding for the fragment_coupon_overdue layout. It holds a bindable CouponOverdueVM slot
 * and offers factory methods to inflate or attach the layout. The inflate overloads without a
 * component use DataBindingUtil's default component and end in inflateInternal with
 * R.layout.fragment_coupon_overdue. Subclasses implement setVm to store the view model and
 * schedule a rebind.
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
import com.taltaro.module_mine.ui.coupon.CouponOverdueVM;

/**
 * Binding of fragment_coupon_overdue.xml.
 */
public abstract class FragmentCouponOverdueBinding extends ViewDataBinding {
  @Bindable
  protected CouponOverdueVM mVm;

  protected FragmentCouponOverdueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable CouponOverdueVM vm);

  @Nullable
  public CouponOverdueVM getVm() {
    // Returns null until setVm has been called.
    return mVm;
  }

  @NonNull
  public static FragmentCouponOverdueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouponOverdueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<FragmentCouponOverdueBinding>inflateInternal(inflater, R.layout.fragment_coupon_overdue, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCouponOverdueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouponOverdueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view is returned unattached and has no parent layout params.
    return ViewDataBinding.<FragmentCouponOverdueBinding>inflateInternal(inflater, R.layout.fragment_coupon_overdue, null, false, component);
  }

  public static FragmentCouponOverdueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouponOverdueBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view that already holds this layout, then casts it.
    return (FragmentCouponOverdueBinding)bind(component, view, R.layout.fragment_coupon_overdue);
  }
}
