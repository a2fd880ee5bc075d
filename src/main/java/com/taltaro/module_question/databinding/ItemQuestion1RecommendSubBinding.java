/*
 * Holds eight views of item_question_1_recommend_sub as public final fields, ready for callers to
 * fill: the ImageView ivCover, the TextViews tvTitle, tvMoney, tvMoneyUnit, tvMoneyOriginal and
 * tvPeopleNum, the LinearLayout layout_2, and the plain View viewSplit. No bindable variable is
 * declared, so nothing writes these views automatically. The static inflate and bind overloads
 * reach ViewDataBinding with R.layout.item_question_1_recommend_sub, and the overloads without a
 * component first fetch DataBindingUtil.getDefaultComponent().
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_question_1_recommend_sub.
 */
public abstract class ItemQuestion1RecommendSubBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyOriginal;

  @NonNull
  public final TextView tvMoneyUnit;

  @NonNull
  public final TextView tvPeopleNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSplit;

  /**
   * The parameters run in alphabetical order of field name; the subclass must pass each view in
   * this exact order, since several share the type TextView and a swap would still compile.
   */
  protected ItemQuestion1RecommendSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover,
      LinearLayout layout_2,
      TextView tvMoney,
      TextView tvMoneyOriginal,
      TextView tvMoneyUnit,
      TextView tvPeopleNum,
      TextView tvTitle,
      View viewSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.layout_2 = layout_2;
    this.tvMoney = tvMoney;
    this.tvMoneyOriginal = tvMoneyOriginal;
    this.tvMoneyUnit = tvMoneyUnit;
    this.tvPeopleNum = tvPeopleNum;
    this.tvTitle = tvTitle;
    this.viewSplit = viewSplit;
  }

  @NonNull
  public static ItemQuestion1RecommendSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the default component, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1RecommendSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only when attachToRoot is true; otherwise root just shapes
    // the layout parameters.
    return ViewDataBinding.<ItemQuestion1RecommendSubBinding>inflateInternal(inflater, R.layout.item_question_1_recommend_sub, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestion1RecommendSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1RecommendSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root view is returned detached.
    return ViewDataBinding.<ItemQuestion1RecommendSubBinding>inflateInternal(inflater, R.layout.item_question_1_recommend_sub, null, false, component);
  }

  public static ItemQuestion1RecommendSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestion1RecommendSubBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_question_1_recommend_sub layout for the cast to
    // succeed.
    return (ItemQuestion1RecommendSubBinding)bind(component, view, R.layout.item_question_1_recommend_sub);
  }
}
