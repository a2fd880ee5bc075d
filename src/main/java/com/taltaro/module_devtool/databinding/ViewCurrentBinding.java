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
 * Binding for view_current. It exposes its single text view, which sits inside a NestedScrollView
 * root.
 */
public abstract class ViewCurrentBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected ViewCurrentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * Uses the default DataBindingComponent. root and attachToRoot mean what they mean for
   * LayoutInflater.
   */
  @NonNull
  public static ViewCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_current, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCurrentBinding>inflateInternal(inflater, R.layout.view_current, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and does not attach, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static ViewCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_current, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCurrentBinding>inflateInternal(inflater, R.layout.view_current, null, false, component);
  }

  /**
   * The view must be the root of an inflated view_current layout. The result is cast to this
   * class.
   */
  public static ViewCurrentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewCurrentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCurrentBinding)bind(component, view, R.layout.view_current);
  }
}
