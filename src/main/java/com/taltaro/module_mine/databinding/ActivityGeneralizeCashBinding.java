/*
 * Gives typed access to the views of activity_generalize_cash: an included action bar binding and
 * four TextViews. It can be obtained by inflating the layout or by binding an existing root view.
 * Overloads without a component fall back to DataBindingUtil's default component. They then call
 * the component-taking versions, which pass R.layout.activity_generalize_cash to inflateInternal
 * or bind.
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
 * Binding of activity_generalize_cash.xml.
 */
public abstract class ActivityGeneralizeCashBinding extends ViewDataBinding {
  /**
   * Binding for the included action bar layout, giving access to that layout's own views.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding actionBar;

  @NonNull
  public final android.widget.TextView textCash;

  @NonNull
  public final android.widget.TextView textBalance;

  @NonNull
  public final android.widget.TextView textBtn;

  /**
   * A TextView, despite the layout-style name.
   */
  @NonNull
  public final android.widget.TextView layoutRule;

  protected ActivityGeneralizeCashBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding actionBar, android.widget.TextView textCash, android.widget.TextView textBalance, android.widget.TextView textBtn, android.widget.TextView layoutRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Makes this binding the container of the action bar binding, so the child's rebind requests
    // are routed through it.
    setContainedBinding(this.actionBar);
    this.textCash = textCash;
    this.textBalance = textBalance;
    this.textBtn = textBtn;
    this.layoutRule = layoutRule;
  }

  @NonNull
  public static ActivityGeneralizeCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGeneralizeCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGeneralizeCashBinding>inflateInternal(inflater, R.layout.activity_generalize_cash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGeneralizeCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGeneralizeCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<ActivityGeneralizeCashBinding>inflateInternal(inflater, R.layout.activity_generalize_cash, null, false, component);
  }

  public static ActivityGeneralizeCashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGeneralizeCashBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an activity_generalize_cash tree; the layout id selects the
    // binding class to build.
    return (ActivityGeneralizeCashBinding)bind(component, view, R.layout.activity_generalize_cash);
  }
}
