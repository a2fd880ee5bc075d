package com.taltaro.module_devtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.taltaro.module_devtool.R;

/**
 * Binding for dev_panel_popup. It exposes the sliding tab strip and the ViewPager it sits beside.
 */
public abstract class DevPanelPopupBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected DevPanelPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Inflates with the default DataBindingComponent. root and attachToRoot mean what they mean for
   * LayoutInflater.
   */
  @NonNull
  public static DevPanelPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dev_panel_popup, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DevPanelPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DevPanelPopupBinding>inflateInternal(inflater, R.layout.dev_panel_popup, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root is detached and the caller
   * must add it.
   */
  @NonNull
  public static DevPanelPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dev_panel_popup, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DevPanelPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DevPanelPopupBinding>inflateInternal(inflater, R.layout.dev_panel_popup, null, false, component);
  }

  /**
   * The view must be the root of an inflated dev_panel_popup layout. The result is cast to this
   * class, using the default component.
   */
  public static DevPanelPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DevPanelPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (DevPanelPopupBinding)bind(component, view, R.layout.dev_panel_popup);
  }
}
