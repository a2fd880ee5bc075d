/*
 * Gives typed access to the ImageView imageExpand and the TextViews textHint and textTitle of
 * layout item_intelligent_point_leve_1. It offers static inflate overloads to build that layout
 * and bind overloads to wrap an existing tree. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so every path reaches inflateInternal or the base bind
 * with R.layout.item_intelligent_point_leve_1.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_intelligent_point_leve_1.
 */
public abstract class ItemIntelligentPointLeve1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imageExpand;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textTitle;

  /**
   * Parameters come in the order imageExpand, textHint, textTitle. The two TextViews share a type,
   * so swapping them would compile but bind the wrong view.
   */
  protected ItemIntelligentPointLeve1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageExpand,
      TextView textHint,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageExpand = imageExpand;
    this.textHint = textHint;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemIntelligentPointLeve1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root supplies
    // only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentPointLeve1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIntelligentPointLeve1Binding>inflateInternal(inflater, R.layout.item_intelligent_point_leve_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntelligentPointLeve1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentPointLeve1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the returned root is detached.
    return ViewDataBinding.<ItemIntelligentPointLeve1Binding>inflateInternal(inflater, R.layout.item_intelligent_point_leve_1, null, false, component);
  }

  public static ItemIntelligentPointLeve1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntelligentPointLeve1Binding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an item_intelligent_point_leve_1 tree. The binding the base bind
    // returns for that layout id is cast to this type.
    return (ItemIntelligentPointLeve1Binding)bind(component, view, R.layout.item_intelligent_point_leve_1);
  }
}
