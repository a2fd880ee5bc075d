/*
 * Exposes the root LinearLayout and a TextView of the item_exam_month_history_date_left layout as
 * public fields, along with static factories that return the binding. Unlike the other bindings in
 * this set, the root container itself is a field, so callers can reach it as layoutMain. Inflation
 * runs through ViewDataBinding.inflateInternal, and wrapping an existing view runs through
 * ViewDataBinding.bind, each with this layout's id. Overloads without a component use the default
 * one. The subclass supplies both views to the constructor.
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
 * Binding for item_exam_month_history_date_left.
 */
public abstract class ItemExamMonthHistoryDateLeftBinding extends ViewDataBinding {
  /**
   * The root view itself, which is slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final LinearLayout layoutMain;

  /**
   * The only child captured by id, taken from slot 1.
   */
  @NonNull
  public final TextView text;

  protected ItemExamMonthHistoryDateLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutMain,
      TextView text) {
    // Passes on the tracked field count; the subclass uses 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMain = layoutMain;
    this.text = text;
  }

  @NonNull
  public static ItemExamMonthHistoryDateLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the view is added to root; with false, it stays detached but gets
    // root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamMonthHistoryDateLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExamMonthHistoryDateLeftBinding>inflateInternal(inflater, R.layout.item_exam_month_history_date_left, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExamMonthHistoryDateLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamMonthHistoryDateLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach.
    return ViewDataBinding.<ItemExamMonthHistoryDateLeftBinding>inflateInternal(inflater, R.layout.item_exam_month_history_date_left, null, false, component);
  }

  public static ItemExamMonthHistoryDateLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExamMonthHistoryDateLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_exam_month_history_date_left.
    return (ItemExamMonthHistoryDateLeftBinding)bind(component, view, R.layout.item_exam_month_history_date_left);
  }
}
