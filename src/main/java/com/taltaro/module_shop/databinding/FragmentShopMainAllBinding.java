/*
 * Declares the typed handle for the shop-all fragment layout: the refresh layout field, the
 * view-model slot, and static factories that either inflate the layout or wrap a view that is
 * already inflated. Each short factory passes DataBindingUtil's default component to its fuller
 * overload. That overload hands the layout id to ViewDataBinding, which creates the subclass for
 * this layout. setVm is abstract, so the subclass decides how a new view model marks its bindings
 * dirty.
 */
package com.taltaro.module_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.ui.ShopMainAllVM;

/**
 * Binding for fragment_shop_main_all: the pull-to-refresh layout around the list the view model sets up.
 */
public abstract class FragmentShopMainAllBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Null until the subclass's setVm stores a view model; getVm simply returns whatever is here.
   */
  @Bindable
  protected ShopMainAllVM mVm;

  protected FragmentShopMainAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    // The refresh layout is passed in already found by the subclass, so it is usable as soon as
    // construction ends.
    this.srl = srl;
  }

  /**
   * Its bindAdapter command sets up the list.
   */
  public abstract void setVm(@Nullable ShopMainAllVM vm);

  @Nullable
  public ShopMainAllVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentShopMainAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopMainAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id makes ViewDataBinding pick the binding class for fragment_shop_main_all; with
    // attachToRoot false the parent only supplies layout params.
    return ViewDataBinding.<FragmentShopMainAllBinding>inflateInternal(inflater, R.layout.fragment_shop_main_all, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopMainAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopMainAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentShopMainAllBinding>inflateInternal(inflater, R.layout.fragment_shop_main_all, null, false, component);
  }

  public static FragmentShopMainAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopMainAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_shop_main_all layout.
    return (FragmentShopMainAllBinding)bind(component, view, R.layout.fragment_shop_main_all);
  }
}
