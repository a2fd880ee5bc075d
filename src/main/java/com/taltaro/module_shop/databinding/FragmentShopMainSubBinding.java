/*
 * Abstract binding for the shop sub-page layout, exposing its root refresh layout and one
 * view-model variable. Each inflate and bind factory ends in ViewDataBinding with the same layout
 * id, and uses the default binding component when none is given. The subclass supplies setVm and
 * the binding pass.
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
import com.taltaro.module_shop.ui.ShopMainSubVM;

/**
 * Binding for fragment_shop_main_sub: the pull-to-refresh layout around the list the view model sets up.
 */
public abstract class FragmentShopMainSubBinding extends ViewDataBinding {
  /**
   * Root view of the layout, passed in by the subclass constructor from the mapped views.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @Bindable
  protected ShopMainSubVM mVm;

  protected FragmentShopMainSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srl = srl;
  }

  /**
   * Its bindAdapter command sets up the list.
   */
  public abstract void setVm(@Nullable ShopMainSubVM vm);

  @Nullable
  public ShopMainSubVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentShopMainSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopMainSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentShopMainSubBinding>inflateInternal(inflater, R.layout.fragment_shop_main_sub, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopMainSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopMainSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root to a view hierarchy
    // itself.
    return ViewDataBinding.<FragmentShopMainSubBinding>inflateInternal(inflater, R.layout.fragment_shop_main_sub, null, false, component);
  }

  public static FragmentShopMainSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopMainSubBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_shop_main_sub.
    return (FragmentShopMainSubBinding)bind(component, view, R.layout.fragment_shop_main_sub);
  }
}
