/*
 * Gives typed access to the one LinearLayout, layoutColumn, in layout item_intelligent_1_live.
 * Static inflate overloads create that layout, and bind overloads wrap a tree that is already
 * built. Forms without a component argument pass DataBindingUtil.getDefaultComponent(). Every path
 * meets in inflateInternal or the base bind with R.layout.item_intelligent_1_live.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_intelligent_1_live.
 */
public abstract class ItemIntelligent1LiveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutColumn;

  /**
   * The implementing class calls this after locating the LinearLayout by id in the inflated tree.
   */
  protected ItemIntelligent1LiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutColumn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutColumn = layoutColumn;
  }

  @NonNull
  public static ItemIntelligent1LiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligent1LiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIntelligent1LiveBinding>inflateInternal(inflater, R.layout.item_intelligent_1_live, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntelligent1LiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligent1LiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached and the caller must add it to a
    // container.
    return ViewDataBinding.<ItemIntelligent1LiveBinding>inflateInternal(inflater, R.layout.item_intelligent_1_live, null, false, component);
  }

  public static ItemIntelligent1LiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntelligent1LiveBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an item_intelligent_1_live tree. The result of the base
    // bind for that layout id is cast to this type.
    return (ItemIntelligent1LiveBinding)bind(component, view, R.layout.item_intelligent_1_live);
  }
}
