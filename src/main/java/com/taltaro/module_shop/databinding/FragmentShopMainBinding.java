/*
 * Declares the typed handle for the shop main fragment layout. It exposes the tab strip, the
 * no-network overlay's own binding, the title text and the pager, along with the view-model slot.
 * The constructor registers the overlay as a contained binding, and the subclass forwards
 * invalidation, pending checks and the lifecycle owner to it. The static factories come in pairs:
 * the short forms add DataBindingUtil's default component, and the fuller forms either inflate
 * fragment_shop_main or wrap an existing root view.
 */
package com.taltaro.module_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.taltaro.lib_common.databinding.LayoutNoNetworkBinding;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.ui.ShopMainVM;

/**
 * Binding for fragment_shop_main: the title bar (customer service, cart), the column tabs with the profession chooser, the pager and the no-network overlay.
 */
public abstract class FragmentShopMainBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout ctlTop;

  /**
   * A nested binding rather than a view; the included layout's views are reached through it.
   */
  @NonNull
  public final LayoutNoNetworkBinding noNetwork;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Null until the subclass's setVm stores a view model.
   */
  @Bindable
  protected ShopMainVM mVm;

  protected FragmentShopMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout ctlTop,
      LayoutNoNetworkBinding noNetwork,
      TextView title,
      ViewPager vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlTop = ctlTop;
    this.noNetwork = noNetwork;
    // Links the overlay to this binding as its container right after the field is set, so the link
    // exists before the subclass constructor runs invalidateAll.
    setContainedBinding(this.noNetwork);
    this.title = title;
    this.vpContainer = vpContainer;
  }

  /**
   * Its commands become the clicks of the customer-service, cart and profession views.
   */
  public abstract void setVm(@Nullable ShopMainVM vm);

  @Nullable
  public ShopMainVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentShopMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the binding subclass by layout id; attachToRoot decides whether the inflated tree
    // is added to root.
    return ViewDataBinding.<FragmentShopMainBinding>inflateInternal(inflater, R.layout.fragment_shop_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root view.
    return ViewDataBinding.<FragmentShopMainBinding>inflateInternal(inflater, R.layout.fragment_shop_main, null, false, component);
  }

  public static FragmentShopMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_shop_main layout.
    return (FragmentShopMainBinding)bind(component, view, R.layout.fragment_shop_main);
  }
}
