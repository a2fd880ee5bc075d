/*
 * Holds a typed reference to the single TextView of the item_exam_month_history_date_right layout
 * and provides static factories for it. The inflate overloads create the view tree through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view already inflated from this
 * layout through ViewDataBinding.bind. Overloads without a component argument use the default
 * component. Unlike the left-hand date row, the root container is not exposed: the concrete
 * subclass keeps it private and passes only the text view up.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_exam_month_history_date_right.
 */
public abstract class ItemExamMonthHistoryDateRightBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass's bindings array.
   */
  @NonNull
  public final TextView text;

  /**
   * Takes only one view parameter, matching the single public field.
   */
  protected ItemExamMonthHistoryDateRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static ItemExamMonthHistoryDateRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamMonthHistoryDateRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExamMonthHistoryDateRightBinding>inflateInternal(inflater, R.layout.item_exam_month_history_date_right, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExamMonthHistoryDateRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamMonthHistoryDateRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a root view that is not attached to any parent.
    return ViewDataBinding.<ItemExamMonthHistoryDateRightBinding>inflateInternal(inflater, R.layout.item_exam_month_history_date_right, null, false, component);
  }

  public static ItemExamMonthHistoryDateRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExamMonthHistoryDateRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which tree to expect, and the result is narrowed to this
    // type.
    return (ItemExamMonthHistoryDateRightBinding)bind(component, view, R.layout.item_exam_month_history_date_right);
  }
}
