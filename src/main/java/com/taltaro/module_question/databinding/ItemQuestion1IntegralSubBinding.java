/*
 * Gives typed access to the views of item_question_1_integral_sub and static factories that
 * inflate or wrap that layout. layout_2 is the layout's root LinearLayout, as its implementation
 * fills it from slot 0, while text and textIntegral are inner views. The overloads without a
 * component use DataBindingUtil.getDefaultComponent(), and all of them end in ViewDataBinding with
 * this layout's id.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_question_1_integral_sub.
 */
public abstract class ItemQuestion1IntegralSubBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textIntegral;

  protected ItemQuestion1IntegralSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout_2,
      TextView text,
      TextView textIntegral) {
    // Stores views already found by the subclass. The root arrives as layout_2, so the root view
    // is reachable both here and through getRoot().
    super(_bindingComponent, _root, _localFieldCount);
    this.layout_2 = layout_2;
    this.text = text;
    this.textIntegral = textIntegral;
  }

  @NonNull
  public static ItemQuestion1IntegralSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot false gives the new view that parent's layout parameters
    // without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1IntegralSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuestion1IntegralSubBinding>inflateInternal(inflater, R.layout.item_question_1_integral_sub, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestion1IntegralSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1IntegralSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent at all, so any layout parameters the parent would have set are lost.
    return ViewDataBinding.<ItemQuestion1IntegralSubBinding>inflateInternal(inflater, R.layout.item_question_1_integral_sub, null, false, component);
  }

  public static ItemQuestion1IntegralSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestion1IntegralSubBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_question_1_integral_sub inflation.
    return (ItemQuestion1IntegralSubBinding)bind(component, view, R.layout.item_question_1_integral_sub);
  }
}
