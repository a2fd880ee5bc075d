package com.taltaro.module_devtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_devtool.R;

/**
 * Binding for dev_float_button. It exposes the two text views that have ids in that layout.
 */
public abstract class DevFloatButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView textClose;

  @NonNull
  public final TextView textDebug;

  protected DevFloatButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textClose, TextView textDebug) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textClose = textClose;
    this.textDebug = textDebug;
  }

  /**
   * Uses the default DataBindingComponent. root and attachToRoot mean what they mean for
   * LayoutInflater.
   */
  @NonNull
  public static DevFloatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dev_float_button, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DevFloatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DevFloatButtonBinding>inflateInternal(inflater, R.layout.dev_float_button, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and never attaches, so the caller must add the returned root to a
   * view tree.
   */
  @NonNull
  public static DevFloatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dev_float_button, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DevFloatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DevFloatButtonBinding>inflateInternal(inflater, R.layout.dev_float_button, null, false, component);
  }

  /**
   * The view must be the root of an inflated dev_float_button layout. The result is cast to this
   * class, using the default component.
   */
  public static DevFloatButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DevFloatButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (DevFloatButtonBinding)bind(component, view, R.layout.dev_float_button);
  }
}
