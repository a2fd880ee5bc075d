/*
 * Gives typed access to the two views of activity_integral_over_detail: an included default action
 * bar binding and a load-more recycler view. Callers get an instance either by inflating the
 * layout or by binding a view already inflated from it. Overloads without a component use
 * DataBindingUtil's default and forward to the component-taking versions, which pass the layout id
 * on to inflateInternal or bind.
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
 * Binding of activity_integral_over_detail.xml.
 */
public abstract class ActivityIntegralOverDetailBinding extends ViewDataBinding {
  /**
   * Binding of the included default action bar layout, so its views are reached through it.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  /**
   * Typed as the project's LoadMoreRecyclerView, so its extra methods are available without a
   * cast.
   */
  @NonNull
  public final com.taltaro.lib_common.view.LoadMoreRecyclerView recyclerView;

  protected ActivityIntegralOverDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar, com.taltaro.lib_common.view.LoadMoreRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registers the action bar as a contained binding so its rebinds are driven through this one.
    setContainedBinding(this.actionBar);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityIntegralOverDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralOverDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntegralOverDetailBinding>inflateInternal(inflater, R.layout.activity_integral_over_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralOverDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralOverDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, no attach: the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityIntegralOverDetailBinding>inflateInternal(inflater, R.layout.activity_integral_over_detail, null, false, component);
  }

  public static ActivityIntegralOverDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralOverDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_integral_over_detail tree; the layout id picks
    // the binding class.
    return (ActivityIntegralOverDetailBinding)bind(component, view, R.layout.activity_integral_over_detail);
  }
}
