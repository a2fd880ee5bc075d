/*
 * Gives typed access to the image view and two text views of item_integral_shop through public
 * final fields. Static methods return an instance either by inflating that layout or by binding a
 * view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their component variants, which hand
 * R.layout.item_integral_shop to ViewDataBinding.inflateInternal or ViewDataBinding.bind and
 * return the result as this type.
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
 * Binding of item_integral_shop.xml.
 */
public abstract class ItemIntegralShopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textIntegral;

  /**
   * Field assignment follows the parameter order, which the subclass fills from binding slots 1, 2
   * and 3 in that order.
   */
  protected ItemIntegralShopBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView img, android.widget.TextView textTitle, android.widget.TextView textIntegral) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.textTitle = textTitle;
    this.textIntegral = textIntegral;
  }

  @NonNull
  public static ItemIntegralShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new layout is added to root; with false, root is used only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIntegralShopBinding>inflateInternal(inflater, R.layout.item_integral_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntegralShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemIntegralShopBinding>inflateInternal(inflater, R.layout.item_integral_shop, null, false, component);
  }

  public static ItemIntegralShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntegralShopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemIntegralShopBinding)bind(component, view, R.layout.item_integral_shop);
  }
}
