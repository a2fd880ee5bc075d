/*
 * Base binding for the view_global layout, exposing its seven TextViews as final fields. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.view_global, and the forms without a component pass
 * DataBindingUtil.getDefaultComponent(). The module's DataBinderMapperImpl builds
 * ViewGlobalBindingImpl for this layout when the root tag is "layout/view_global_0".
 */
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

public abstract class ViewGlobalBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCp;

  @NonNull
  public final TextView btnDev;

  @NonNull
  public final TextView btnMock;

  @NonNull
  public final TextView btnPro;

  @NonNull
  public final TextView textCompileTime;

  @NonNull
  public final TextView textEnv;

  @NonNull
  public final TextView textUser;

  /**
   * Subclasses pass the views in this parameter order; since all seven are TextView, a swapped
   * argument, e.g. btnDev for btnCp, still compiles but binds the wrong view.
   */
  protected ViewGlobalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCp, TextView btnDev, TextView btnMock, TextView btnPro, TextView textCompileTime,
      TextView textEnv, TextView textUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCp = btnCp;
    this.btnDev = btnDev;
    this.btnMock = btnMock;
    this.btnPro = btnPro;
    this.textCompileTime = textCompileTime;
    this.textEnv = textEnv;
    this.textUser = textUser;
  }

  /**
   * Inflates under an optional parent, with attachToRoot having the usual LayoutInflater meaning.
   */
  @NonNull
  public static ViewGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_global, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGlobalBinding>inflateInternal(inflater, R.layout.view_global, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ViewGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_global, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewGlobalBinding>inflateInternal(inflater, R.layout.view_global, null, false, component);
  }

  /**
   * For a view inflated elsewhere; its root must carry the view_global tag, otherwise the mapper
   * throws IllegalArgumentException, or RuntimeException when the tag is null.
   */
  public static ViewGlobalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewGlobalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds ViewGlobalBindingImpl, a subclass, for this layout
    // id.
    return (ViewGlobalBinding)bind(component, view, R.layout.view_global);
  }
}
