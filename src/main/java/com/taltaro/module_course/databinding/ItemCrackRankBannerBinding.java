/*
 * Exposes the imgBanner ImageView and the textRule TextView of the item_crack_rank_banner layout
 * as public final fields and has no bound variables. It builds or wraps the concrete binding
 * through ViewDataBinding's inflate and bind helpers, using the default DataBindingComponent.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.item_crack_rank_banner.
 */
public abstract class ItemCrackRankBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final TextView textRule;

  /**
   * Stores the two views exactly as passed, while _localFieldCount goes to the superclass.
   */
  protected ItemCrackRankBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBanner,
      TextView textRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBanner = imgBanner;
    this.textRule = textRule;
  }

  @NonNull
  public static ItemCrackRankBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<ItemCrackRankBannerBinding>inflateInternal(inflater, R.layout.item_crack_rank_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCrackRankBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemCrackRankBannerBinding>inflateInternal(inflater, R.layout.item_crack_rank_banner, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCrackRankBannerBinding bind(@NonNull View view) {
    // Expects a view inflated from item_crack_rank_banner.
    return (ItemCrackRankBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_crack_rank_banner);
  }
}
