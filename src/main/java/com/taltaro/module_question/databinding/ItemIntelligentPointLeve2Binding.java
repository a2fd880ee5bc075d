/*
 * Exposes the ten widgets of the item_intelligent_point_leve_2 layout as typed public fields and
 * gives callers static ways to get a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Every bind overload ends in the base bind
 * lookup for a view that is already inflated. Overloads that take no component fill in
 * DataBindingUtil's default one. The concrete subclass pulls the widgets out of the view tree and
 * passes them in through the protected constructor.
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
 * Binding for item_intelligent_point_leve_2.
 */
public abstract class ItemIntelligentPointLeve2Binding extends ViewDataBinding {
  /**
   * Each widget field is final and is assigned once in the constructor, so it refers to the same
   * view for the whole life of the binding.
   */
  @NonNull
  public final ImageView imageStar1;

  @NonNull
  public final ImageView imageStar2;

  @NonNull
  public final ImageView imageStar3;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView textHint1;

  @NonNull
  public final TextView textHint2;

  @NonNull
  public final TextView textHint3;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTag;

  @NonNull
  public final TextView textTitle;

  /**
   * The subclass passes 0 for _localFieldCount because it observes nothing. The widget arguments
   * must come in exactly this order, since the caller picks each one out of its bindings array by
   * position.
   */
  protected ItemIntelligentPointLeve2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageStar1,
      ImageView imageStar2,
      ImageView imageStar3,
      ImageView imageStatus,
      TextView textHint1,
      TextView textHint2,
      TextView textHint3,
      TextView textStatus,
      TextView textTag,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageStar1 = imageStar1;
    this.imageStar2 = imageStar2;
    this.imageStar3 = imageStar3;
    this.imageStatus = imageStatus;
    this.textHint1 = textHint1;
    this.textHint2 = textHint2;
    this.textHint3 = textHint3;
    this.textStatus = textStatus;
    this.textTag = textTag;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemIntelligentPointLeve2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates, so both overloads inflate the same layout in
    // the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentPointLeve2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight through to the inflater, so when attachToRoot is false the
    // returned root view is not attached and the caller must add it.
    return ViewDataBinding.<ItemIntelligentPointLeve2Binding>inflateInternal(inflater, R.layout.item_intelligent_point_leve_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntelligentPointLeve2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentPointLeve2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, the same as calling the three-argument form
    // with null and false.
    return ViewDataBinding.<ItemIntelligentPointLeve2Binding>inflateInternal(inflater, R.layout.item_intelligent_point_leve_2, null, false, component);
  }

  public static ItemIntelligentPointLeve2Binding bind(@NonNull View view) {
    // Uses the default component; view is expected to be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntelligentPointLeve2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding the base class resolves for this layout id is of this type.
    return (ItemIntelligentPointLeve2Binding)bind(component, view, R.layout.item_intelligent_point_leve_2);
  }
}
