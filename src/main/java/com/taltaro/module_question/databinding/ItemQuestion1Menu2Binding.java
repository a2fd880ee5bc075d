/*
 * Exposes the LinearLayout layoutLine from the item_question_1_menu2 layout as a public final
 * field, and offers static factories that either inflate that layout or attach to a view that is
 * already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. Every path ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_question_1_menu2, and those calls
 * build the concrete subclass.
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
 * Binding for item_question_1_menu2.
 */
public abstract class ItemQuestion1Menu2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutLine;

  /**
   * Receives views the subclass has already found and cast; _localFieldCount is the number of
   * observable fields that subclass watches.
   */
  protected ItemQuestion1Menu2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLine = layoutLine;
  }

  @NonNull
  public static ItemQuestion1Menu2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1Menu2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ItemQuestion1Menu2Binding>inflateInternal(inflater, R.layout.item_question_1_menu2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestion1Menu2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1Menu2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the returned root view is detached and has no layout parameters from any
    // parent.
    return ViewDataBinding.<ItemQuestion1Menu2Binding>inflateInternal(inflater, R.layout.item_question_1_menu2, null, false, component);
  }

  public static ItemQuestion1Menu2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestion1Menu2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_question_1_menu2 layout for this cast to hold.
    return (ItemQuestion1Menu2Binding)bind(component, view, R.layout.item_question_1_menu2);
  }
}
