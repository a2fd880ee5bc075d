/*
 * Base type for the network-check screen's layout binding. It exposes the included action bar
 * binding, a VerticalStepView and a test button, and holds the NetworkCheckVM the layout is bound
 * to. Static factories inflate the layout or bind an existing view. The overloads without a
 * component fill in the default binding component and defer to the deprecated ones, which use
 * ViewDataBinding. Setting the model is left to the subclass.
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
import com.taltaro.module_mine.ui.network_check.NetworkCheckVM;

/**
 * Binding of activity_network_check.xml.
 */
public abstract class ActivityNetworkCheckBinding extends ViewDataBinding {
  /**
   * Binding of the included action bar layout, not a plain view.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  @NonNull
  public final com.baoyachi.stepview.VerticalStepView stepview;

  @NonNull
  public final android.widget.TextView btnTest;

  @Bindable
  protected NetworkCheckVM mVm;

  protected ActivityNetworkCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar, com.baoyachi.stepview.VerticalStepView stepview, android.widget.TextView btnTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Makes the action bar part of this binding's lifecycle and pending-work checks.
    setContainedBinding(this.actionBar);
    this.stepview = stepview;
    this.btnTest = btnTest;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setVm(@Nullable NetworkCheckVM vm);

  @Nullable
  public NetworkCheckVM getVm() {
    // Returns the last model passed to setVm, or null if none has been set.
    return mVm;
  }

  @NonNull
  public static ActivityNetworkCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout with root as the parent, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityNetworkCheckBinding>inflateInternal(inflater, R.layout.activity_network_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetworkCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the views are neither attached nor given parent layout params.
    return ViewDataBinding.<ActivityNetworkCheckBinding>inflateInternal(inflater, R.layout.activity_network_check, null, false, component);
  }

  public static ActivityNetworkCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetworkCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, since the result is cast to this binding type.
    return (ActivityNetworkCheckBinding)bind(component, view, R.layout.activity_network_check);
  }
}
