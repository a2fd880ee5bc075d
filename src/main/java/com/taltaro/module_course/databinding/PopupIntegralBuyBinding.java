/*
 * Gives typed access to the popup_integral_buy layout's seven child views: a cover ImageView and
 * six TextViews for button, integral, two select options, tip and title. The inflate overloads and
 * bind go through ViewDataBinding with the default component. PopupIntegralBuyBindingImpl locates
 * each view by id and passes them to the constructor in alphabetical field order.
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
 * Binding for R.layout.popup_integral_buy.
 */
public abstract class PopupIntegralBuyBinding extends ViewDataBinding {
  /**
   * From slot 1, id img_cover.
   */
  @NonNull
  public final ImageView imgCover;

  /**
   * From slot 7, id text_btn, the last slot.
   */
  @NonNull
  public final TextView textBtn;

  /**
   * From slot 4, id text_integral.
   */
  @NonNull
  public final TextView textIntegral;

  /**
   * From slot 5, id text_select1.
   */
  @NonNull
  public final TextView textSelect1;

  /**
   * From slot 6, id text_select2.
   */
  @NonNull
  public final TextView textSelect2;

  /**
   * From slot 3, id text_tip.
   */
  @NonNull
  public final TextView textTip;

  /**
   * From slot 2, id text_title.
   */
  @NonNull
  public final TextView textTitle;

  /**
   * Parameters are in field-name order, not slot order, so the subclass must pass each slot in the
   * matching position.
   */
  protected PopupIntegralBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCover,
      TextView textBtn,
      TextView textIntegral,
      TextView textSelect1,
      TextView textSelect2,
      TextView textTip,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCover = imgCover;
    this.textBtn = textBtn;
    this.textIntegral = textIntegral;
    this.textSelect1 = textSelect1;
    this.textSelect2 = textSelect2;
    this.textTip = textTip;
    this.textTitle = textTitle;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters.
   */
  @NonNull
  public static PopupIntegralBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PopupIntegralBuyBinding>inflateInternal(inflater, R.layout.popup_integral_buy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent, so layout parameters from a parent are not applied.
   */
  @NonNull
  public static PopupIntegralBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PopupIntegralBuyBinding>inflateInternal(inflater, R.layout.popup_integral_buy, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base result for an already inflated popup_integral_buy view.
   */
  public static PopupIntegralBuyBinding bind(@NonNull View view) {
    return (PopupIntegralBuyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_integral_buy);
  }
}
