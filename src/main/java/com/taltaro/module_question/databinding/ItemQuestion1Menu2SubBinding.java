/*
 * Exposes four views of item_question_1_menu2_sub as public final fields: the ImageView ivIcon1,
 * the TextView tvTitle1, and the LinearLayouts layoutItem1 and layout_2. The class holds no
 * bindable variable, so callers set these views directly. The static inflate overloads create the
 * layout and the bind overloads attach to an existing view. Overloads without a component argument
 * forward DataBindingUtil.getDefaultComponent() to the deprecated ones, which call the
 * ViewDataBinding helpers with R.layout.item_question_1_menu2_sub.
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
 * Binding for item_question_1_menu2_sub.
 */
public abstract class ItemQuestion1Menu2SubBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final LinearLayout layoutItem1;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Views arrive in this parameter order, already cast by the subclass; the order is alphabetical
   * by field name, not the order of the views in the layout.
   */
  protected ItemQuestion1Menu2SubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon1,
      LinearLayout layoutItem1,
      LinearLayout layout_2,
      TextView tvTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.layoutItem1 = layoutItem1;
    this.layout_2 = layout_2;
    this.tvTitle1 = tvTitle1;
  }

  @NonNull
  public static ItemQuestion1Menu2SubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component is the default set through DataBindingUtil, which can be null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1Menu2SubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false only takes root's layout parameters.
    return ViewDataBinding.<ItemQuestion1Menu2SubBinding>inflateInternal(inflater, R.layout.item_question_1_menu2_sub, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestion1Menu2SubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1Menu2SubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view comes back detached and without parent layout parameters.
    return ViewDataBinding.<ItemQuestion1Menu2SubBinding>inflateInternal(inflater, R.layout.item_question_1_menu2_sub, null, false, component);
  }

  public static ItemQuestion1Menu2SubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestion1Menu2SubBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an inflated item_question_1_menu2_sub layout for this cast to
    // hold.
    return (ItemQuestion1Menu2SubBinding)bind(component, view, R.layout.item_question_1_menu2_sub);
  }
}
