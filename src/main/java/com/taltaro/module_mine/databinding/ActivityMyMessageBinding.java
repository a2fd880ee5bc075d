/*
 * Abstract binding type for the activity_my_message layout. It exposes the action bar binding, a
 * SlidingTabLayout named stl, a ViewPager named viewPage and a bindable MyMessageVM, with setVm
 * left to a concrete subclass. The static inflate overloads go through inflateInternal with
 * activity_my_message. The shorter forms fill in the default component and, when no parent is
 * given, use a null root and do not attach. bind wraps an already inflated view instead.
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
import com.taltaro.module_mine.ui.my_message.MyMessageVM;

/**
 * Binding of activity_my_message.xml.
 */
public abstract class ActivityMyMessageBinding extends ViewDataBinding {
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  @NonNull
  public final com.flyco.tablayout.SlidingTabLayout stl;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPage;

  /**
   * Starts as null; getVm returns the field as it is.
   */
  @Bindable
  protected MyMessageVM mVm;

  protected ActivityMyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar, com.flyco.tablayout.SlidingTabLayout stl, androidx.viewpager.widget.ViewPager viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // The action bar binding becomes contained: its rebind requests go through this binding.
    setContainedBinding(this.actionBar);
    this.stl = stl;
    this.viewPage = viewPage;
  }

  public abstract void setVm(@Nullable MyMessageVM vm);

  @Nullable
  public MyMessageVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyMessageBinding>inflateInternal(inflater, R.layout.activity_my_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attach flag mean the caller places the root view itself.
    return ViewDataBinding.<ActivityMyMessageBinding>inflateInternal(inflater, R.layout.activity_my_message, null, false, component);
  }

  public static ActivityMyMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_my_message.
    return (ActivityMyMessageBinding)bind(component, view, R.layout.activity_my_message);
  }
}
