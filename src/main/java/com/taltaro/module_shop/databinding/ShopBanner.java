/*
 * Abstract binding for the banner header layout, exposing only its Banner view and declaring no
 * variables. Each inflate and bind factory reaches ViewDataBinding with the same layout id, and
 * uses the default binding component when none is given.
 */
package com.taltaro.module_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_shop.R;
import com.youth.banner.Banner;

/**
 * Binding for shop_head_banner, the banner above the shop's "全部" list.
 */
public abstract class ShopBanner extends ViewDataBinding {
  /**
   * Passed in by the subclass constructor from slot 1 of the mapped views.
   */
  @NonNull
  public final Banner banner;

  protected ShopBanner(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  @NonNull
  public static ShopBanner inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopBanner inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ShopBanner>inflateInternal(inflater, R.layout.shop_head_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ShopBanner inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopBanner inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller must add the returned root to a view hierarchy.
    return ViewDataBinding.<ShopBanner>inflateInternal(inflater, R.layout.shop_head_banner, null, false, component);
  }

  public static ShopBanner bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopBanner bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from shop_head_banner.
    return (ShopBanner)bind(component, view, R.layout.shop_head_banner);
  }
}
