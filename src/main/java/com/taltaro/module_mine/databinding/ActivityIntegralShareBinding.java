/*
 * Gives typed access to activity_integral_share's views: the included default action bar binding,
 * an ImageView and a RecyclerView. Callers get an instance by inflating the layout or by binding
 * an already-inflated root. Overloads without a component use DataBindingUtil's default and
 * forward to the component-taking versions, which pass R.layout.activity_integral_share to
 * inflateInternal or bind.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.R;

/**
 * Binding of activity_integral_share.xml.
 */
public abstract class ActivityIntegralShareBinding extends ViewDataBinding {
  /**
   * Binding of the included default action bar layout, giving access to that layout's views.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  @NonNull
  public final android.widget.ImageView imgShare;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected ActivityIntegralShareBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar, android.widget.ImageView imgShare, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Makes this binding the action bar's container so the child's rebind requests pass through
    // it.
    setContainedBinding(this.actionBar);
    this.imgShare = imgShare;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityIntegralShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot controls whether the new tree joins root or root just supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntegralShareBinding>inflateInternal(inflater, R.layout.activity_integral_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view.
    return ViewDataBinding.<ActivityIntegralShareBinding>inflateInternal(inflater, R.layout.activity_integral_share, null, false, component);
  }

  public static ActivityIntegralShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_integral_share tree; the layout id decides which
    // binding class is built.
    return (ActivityIntegralShareBinding)bind(component, view, R.layout.activity_integral_share);
  }
}
