/*
 * Gives typed access to the two text views of the item_integral_my_task_explain layout, plus
 * static inflate and bind factories. The inflate overloads delegate to
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads cast the library's
 * binding for an existing view. The overloads without a component use DataBindingUtil's default
 * component.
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
 * Binding of item_integral_my_task_explain.xml.
 */
public abstract class ItemIntegralMyTaskExplainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textOrder;

  @NonNull
  public final android.widget.TextView text;

  /**
   * Keeps the two views the concrete binding looked up, textOrder first and then text.
   */
  protected ItemIntegralMyTaskExplainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textOrder, android.widget.TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textOrder = textOrder;
    this.text = text;
  }

  @NonNull
  public static ItemIntegralMyTaskExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, the root only supplies layout parameters and the caller adds the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralMyTaskExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The library inflates R.layout.item_integral_my_task_explain and returns the binding class
    // registered for that id.
    return ViewDataBinding.<ItemIntegralMyTaskExplainBinding>inflateInternal(inflater, R.layout.item_integral_my_task_explain, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntegralMyTaskExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralMyTaskExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view is returned detached.
    return ViewDataBinding.<ItemIntegralMyTaskExplainBinding>inflateInternal(inflater, R.layout.item_integral_my_task_explain, null, false, component);
  }

  public static ItemIntegralMyTaskExplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntegralMyTaskExplainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from this layout so that the registered binding matches the
    // cast.
    return (ItemIntegralMyTaskExplainBinding)bind(component, view, R.layout.item_integral_my_task_explain);
  }
}
