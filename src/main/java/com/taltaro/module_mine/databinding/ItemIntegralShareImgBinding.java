/*
 * Exposes the single image view of item_integral_share_img as a public field, with static
 * factories that inflate the layout or bind an existing view of it. The three-argument and
 * one-argument inflate overloads add DataBindingUtil.getDefaultComponent() and forward to the
 * component overloads, which call ViewDataBinding.inflateInternal with
 * R.layout.item_integral_share_img. bind(View) likewise forwards to bind(View, Object).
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
 * Binding of item_integral_share_img.xml.
 */
public abstract class ItemIntegralShareImgBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView img;

  protected ItemIntegralShareImgBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
  }

  @NonNull
  public static ItemIntegralShareImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralShareImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIntegralShareImgBinding>inflateInternal(inflater, R.layout.item_integral_share_img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntegralShareImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntegralShareImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attachment, so the returned root has no parent and no
    // container layout params until the caller adds it somewhere.
    return ViewDataBinding.<ItemIntegralShareImgBinding>inflateInternal(inflater, R.layout.item_integral_share_img, null, false, component);
  }

  public static ItemIntegralShareImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntegralShareImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_integral_share_img.
    return (ItemIntegralShareImgBinding)bind(component, view, R.layout.item_integral_share_img);
  }
}
