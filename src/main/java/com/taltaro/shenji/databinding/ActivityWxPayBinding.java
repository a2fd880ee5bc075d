/*
 * Declares the binding type for the activity_wx_pay layout and exposes its root RelativeLayout as
 * layoutMain; a subclass made by the data binding library does the actual binding. Each inflate
 * and bind overload that takes no component passes DataBindingUtil's default component to its
 * deprecated counterpart, which calls into ViewDataBinding with this layout's id.
 */
package com.taltaro.shenji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.shenji.R;

/**
 * Binding for activity_wx_pay, the empty screen WeChat's pay answer arrives at.
 */
public abstract class ActivityWxPayBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutMain;

  protected ActivityWxPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMain = layoutMain;
  }

  @NonNull
  public static ActivityWxPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root still
    // supplies layout parameters.
    return ViewDataBinding.<ActivityWxPayBinding>inflateInternal(inflater, R.layout.activity_wx_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWxPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is not attached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityWxPayBinding>inflateInternal(inflater, R.layout.activity_wx_pay, null, false, component);
  }

  public static ActivityWxPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWxPayBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view under this layout's id.
    return (ActivityWxPayBinding)bind(component, view, R.layout.activity_wx_pay);
  }
}
