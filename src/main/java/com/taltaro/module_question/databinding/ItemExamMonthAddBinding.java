/*
 * Holds typed references to the CheckBox and TextView of the item_exam_month_add layout and
 * provides static ways to get an instance. Inflation goes through ViewDataBinding.inflateInternal
 * with this layout's id. Binding a view that already exists goes through ViewDataBinding.bind with
 * the same id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The concrete subclass finds both views and passes them to the protected constructor, which
 * assigns the final fields once.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_exam_month_add.
 */
public abstract class ItemExamMonthAddBinding extends ViewDataBinding {
  /**
   * Comes from binding slot 2, which the subclass maps to the checkbox id.
   */
  @NonNull
  public final CheckBox checkbox;

  /**
   * Comes from binding slot 1, which the subclass maps to text_title.
   */
  @NonNull
  public final TextView textTitle;

  protected ItemExamMonthAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemExamMonthAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamMonthAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExamMonthAddBinding>inflateInternal(inflater, R.layout.item_exam_month_add, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExamMonthAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamMonthAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false mean the view is returned unattached, for callers that add it to a
    // parent themselves.
    return ViewDataBinding.<ItemExamMonthAddBinding>inflateInternal(inflater, R.layout.item_exam_month_add, null, false, component);
  }

  public static ItemExamMonthAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExamMonthAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view's tree having been inflated from item_exam_month_add, whose id
    // is passed to the base bind.
    return (ItemExamMonthAddBinding)bind(component, view, R.layout.item_exam_month_add);
  }
}
